package com.e0575.job.util;

import android.text.TextUtils;

import com.e0575.job.bean.Result;
import com.e0575.job.bean.other.LogUpload;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.RxSchedulers;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends the app's log files (AppConfig.appDir/log) to the server: those of the dates asked for
 * (file names start with the date), or all of them when no dates are given.
 */
public class LogUploader {

    public static void upload(LogUpload request) {
        File[] files = new File(AppConfig.appDir, "log").listFiles();
        HashMap<String, RequestBody> params = new HashMap<>();
        if (files != null) {
            for (File file : files) {
                if (request == null || request.dateList == null || startsWithAny(file.getName(), request)) {
                    // the key also names the file, as the avatar uploads do
                    params.put("file[]\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("text/plain"), file));
                }
            }
        }
        if (params.isEmpty()) {
            ToastUtil.show("没有日志");
            return;
        }
        ApiClient.getInstance().upload("log", "upload", params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new EmptyObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        ToastUtil.show(TextUtils.equals("success", result.status) ? "日志已上传" : "日志上传失败");
                    }
                });
    }

    private static boolean startsWithAny(String name, LogUpload request) {
        for (String date : request.dateList) {
            if (date != null && name.startsWith(date))
                return true;
        }
        return false;
    }
}
