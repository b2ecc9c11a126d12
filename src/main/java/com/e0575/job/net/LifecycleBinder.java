package com.e0575.job.net;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * A screen that can tie a request to its own lifecycle: compose the request with bindLifecycle()
 * and it is disposed when the screen goes away.
 */
public interface LifecycleBinder {
    <T> LifecycleTransformer<T> bindLifecycle();
}
