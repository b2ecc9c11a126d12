// Stand-in for DCloud's WeChat pay callback (io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity),
// which no package registry serves: a plain stand-in. There is no DCloud payment runtime to hand the
// result to, so the activity closes at once.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public abstract class AbsWXPayCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
