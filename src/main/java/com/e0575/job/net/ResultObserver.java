package com.e0575.job.net;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.e0575.job.bean.Result;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.ToastUtil;

import io.reactivex.functions.Consumer;

/**
 * Looks at each server reply (use with doOnNext): "success" goes to handleResult; any other
 * status shows the server's message and goes to onError, and "nologin" (the login key is no
 * longer valid) also signs the user out and opens the log-in screen. The callback, if given,
 * sees every reply afterwards.
 */
public class ResultObserver<T extends Result> implements Consumer<T> {

    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_NOT_LOGGED_IN = "nologin";
    private static final String LOGIN_ACTIVITY = "com.e0575.job.activity.user.LoginActivity";

    public interface ResultCallback {
        void onResult(Result result);
    }

    protected final Activity activity;
    private final ResultCallback callback;

    public ResultObserver(Activity activity) {
        this(activity, null);
    }

    public ResultObserver(Activity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void accept(T result) throws Exception {
        if (TextUtils.equals(STATUS_SUCCESS, result.status)) {
            handleResult(result);
        } else {
            onError(result);
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * A "success" reply.
     */
    public void handleResult(T result) throws Exception {
    }

    /**
     * A reply with any other status (a Result).
     */
    public void onError(Object o) throws Exception {
        Result result = (Result) o;
        if (!TextUtils.isEmpty(result.message)) {
            ToastUtil.show(result.message);
        }
        if (TextUtils.equals(STATUS_NOT_LOGGED_IN, result.status) && activity != null) {
            ResumeHelper.logout();
            Intent intent = new Intent().setClassName(activity, LOGIN_ACTIVITY)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }
}
