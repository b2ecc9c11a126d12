package com.e0575.job.util;

import com.e0575.job.net.ApiClient;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.RequestParams;
import com.e0575.job.net.RxSchedulers;

/**
 * Tells the server that a launch ad was tapped; nothing waits for the answer.
 */
public class AdClickUtil {

    public static void report(String adId) {
        ApiClient.getInstance().request("adv", "click", RequestParams.of("id", adId))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new EmptyObserver<>());
    }
}
