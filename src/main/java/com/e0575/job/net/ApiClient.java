package com.e0575.job.net;

import android.app.Activity;
import android.text.TextUtils;

import com.e0575.job.bean.Result;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.ResumeHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The server's API: every request goes to <baseUrl>app/index.php?c=<module>&a=<action> and
 * answers a Result. Requests name the site and the signed-in user in the User-Agent
 * ("…|site:<id>|user:<login key>"), as the app's web pages do.
 */
public class ApiClient {

    private static ApiClient instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public Observable<Result> request(String c, String a) {
        return request(c, a, new HashMap<String, String>());
    }

    public Observable<Result> request(String c, String a, HashMap<String, String> params) {
        HashMap<String, String> all = new HashMap<>(params);
        all.put("c", c);
        all.put("a", a);
        return request(all);
    }

    /**
     * params carry c and a with the request's own fields; they are sent as a form.
     */
    public Observable<Result> request(HashMap<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        return call(params.get("c"), params.get("a"), form.build());
    }

    /**
     * A multipart request: each key is a part's name; a key of the form
     * name"; filename="file.jpg makes the part a file upload.
     */
    public Observable<Result> upload(String c, String a, HashMap<String, RequestBody> parts) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, RequestBody> entry : parts.entrySet()) {
            body.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + entry.getKey() + "\""),
                    entry.getValue());
        }
        return call(c, a, body.build());
    }

    /**
     * Fetches any URL; the caller reads and closes the body.
     */
    public Observable<ResponseBody> download(final String url) {
        return Observable.fromCallable(() -> {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return response.body();
        });
    }

    /**
     * Sends params (with their c and a) and hands the reply to observer, on the main thread.
     */
    public static void post(Activity activity, ResultObserver observer, HashMap<String, String> params) {
        getInstance().request(params)
                .compose(RxSchedulers.<Result>applySchedulers())
                .doOnNext(observer)
                .subscribe(new EmptyObserver<Result>());
    }

    private Observable<Result> call(String c, String a, RequestBody body) {
        HttpUrl url = HttpUrl.get(AppConfig.baseUrl + "app/index.php").newBuilder()
                .addQueryParameter("c", c).addQueryParameter("a", a).build();
        final Request request = new Request.Builder().url(url).header("User-Agent", userAgent()).post(body).build();
        return Observable.fromCallable(() -> {
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + request.url());
                }
                Result result = JsonUtil.fromJson(response.body().string(), Result.class);
                if (result == null) {
                    throw new IOException("empty reply " + request.url());
                }
                return result;
            }
        });
    }

    private static String userAgent() {
        StringBuilder agent = new StringBuilder("e0575job Android|");
        String site = ResumeHelper.getSiteId();
        if (!TextUtils.isEmpty(site)) {
            agent.append("site:").append(site).append("|");
        }
        String key = ResumeHelper.getAuthKey();
        if (!TextUtils.isEmpty(key)) {
            agent.append("user:").append(key);
        }
        return agent.toString();
    }
}
