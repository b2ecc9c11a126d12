package com.e0575.job.net;

import com.e0575.job.util.LogUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * An Observer whose callbacks do nothing; callers override the ones they need. onComplete is the
 * end of the request whatever its outcome: an error is logged and then ends in onComplete too,
 * so the "request finished" work callers put there (clearing guards and loading states) runs.
 */
public class EmptyObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.log("request failed: " + e);
        onComplete();
    }

    @Override
    public void onComplete() {
    }
}
