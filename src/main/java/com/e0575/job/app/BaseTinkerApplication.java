/*
 * Hands startup to Tinker, which loads through the named loader class and then runs the named
 * application delegate.
 */
package com.e0575.job.app;

import com.tencent.tinker.loader.app.TinkerApplication;

public class BaseTinkerApplication extends TinkerApplication {

    public BaseTinkerApplication() {
        super(15,
                "com.e0575.job.app.App",
                "com.tencent.tinker.loader.TinkerLoader",
                false);
    }

}
