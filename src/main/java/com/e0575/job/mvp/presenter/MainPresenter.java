package com.e0575.job.mvp.presenter;

import android.text.TextUtils;

import com.e0575.job.bean.Result;
import com.e0575.job.bean.message.NoticeResult;
import com.e0575.job.mvp.view.PageSwitchListener;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.LogUtil;
import com.e0575.job.util.UserManager;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

/**
 * The main screen's unread counts: fetched on every resume and every
 * notice.unreadStatisticsIntervalTimeLength seconds, written into UserManager's NoticeResult,
 * whose setters post the "unmessage" event that updates the badges.
 */
public class MainPresenter {
    private final PageSwitchListener listener;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MainPresenter(PageSwitchListener listener) {
        this.listener = listener;
    }

    public void start() {
        int interval = AppConfig.getAppSetting().notice.getUnreadStatisticsIntervalTimeLength();
        if (interval > 0) {
            // A failed request skips that round only.
            show(Observable.interval(interval, interval, TimeUnit.SECONDS)
                    .flatMap(tick -> statistics().onErrorResumeNext(Observable.<Result>empty())));
        }
    }

    /**
     * A notification tap opens the main screen with the push payload: it goes to the message tab
     * as a push received in the app would.
     */
    public void onTabsReady() {
        String push = listener.getIntent().getStringExtra("PUSH_MSG_DATA");
        if (!TextUtils.isEmpty(push)) {
            listener.onMessageReceived(1, push);
        }
    }

    public void onResume() {
        show(statistics());
    }

    public void detach() {
        disposables.dispose();
    }

    private Observable<Result> statistics() {
        return ApiClient.getInstance().request("notice", "unreadstatistics");
    }

    private void show(Observable<Result> results) {
        disposables.add(results.compose(RxSchedulers.<Result>applySchedulers())
                .subscribe(result -> {
                    if (TextUtils.equals("success", result.status)) {
                        NoticeResult notice = UserManager.getNoticeResult();
                        notice.setCollectTotalNum(JsonUtil.getInt(result.data, "collectTotalNum"));
                        notice.setReadTotalNum(JsonUtil.getInt(result.data, "readTotalNum"));
                        notice.setChatTotalNum(JsonUtil.getInt(result.data, "chatTotalNum"));
                        notice.setNoticeTotalNum(JsonUtil.getInt(result.data, "noticeTotalNum"));
                    }
                }, e -> LogUtil.log("unread statistics failed: " + e)));
    }
}
