/*
 * Serves web pages that ask the app for media. MediaPicker is one shared instance: the page's
 * handler sets a PickCallback, then calls pick or pickVideo with the page's request. Pictures go
 * through ImageLoader, prepareImage and drawWatermark, while videos come back later through
 * handleVideoResult. Each upload runs in an Observable composed with RxSchedulers.applySchedulers,
 * and reply answers the callback and clears it. DownloadHandler listens for a web view's
 * downloads, sends APK files to DownloadIntentService and opens every other URL with ACTION_VIEW.
 */
package com.e0575.job.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.e0575.job.bean.other.Watermark;
import com.e0575.job.bean.webview.WXResponse;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.service.DownloadIntentService;
import com.tencent.smtt.sdk.DownloadListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestBody;

/**
 * Media that web pages send and receive: MediaPicker takes pictures or a video for a page and
 * uploads them where the page says, DownloadHandler takes the page's downloads.
 */
public class MediaUpload {

    /**
     * Picks pictures (camera or album) or records a video for a page's upload request (a
     * Watermark as JSON), fits pictures into the requested size, draws the watermark, uploads each
     * file with the request's postExtraData to its uploadUrl as the multipart part "file", and
     * answers the PickCallback once with a WXResponse JSON: status "1" with the server's data (a
     * list, one per picture; for a video its one object), "0" on a failure, "2" when the user
     * cancelled.
     */
    public static class MediaPicker {
        /**
         * The activity must pass results with this request code to handleVideoResult; MediaPicker
         * does not receive them itself.
         */
        public static final int REQUEST_VIDEO = 200;
        /**
         * One shared OkHttpClient, so all uploads share its connection pool and threads.
         */
        private static final OkHttpClient HTTP = new OkHttpClient();
        /**
         * One instance holds the callback and the pending video request between pickVideo and the
         * activity's later call to handleVideoResult.
         */
        private static MediaPicker instance;
        /**
         * Set by setCallback and cleared by reply, so a second reply finds null and is dropped.
         */
        private PickCallback callback;
        /**
         * The request waiting for the camera's result; handleVideoResult takes it and clears it.
         */
        private Watermark videoRequest;
        /**
         * The file the camera app was told to write; it stands in for the path when the recorder
         * gives none.
         */
        private File videoFile;

        public interface PickCallback {
            void onResult(String json);
        }

        public static synchronized MediaPicker getInstance() {
            if (instance == null)
                instance = new MediaPicker();
            return instance;
        }

        /**
         * Returns this for chaining, e.g. getInstance().setCallback(cb).pick(activity, request,
         * 1). A new callback replaces one still waiting, which then gets no answer.
         */
        public MediaPicker setCallback(PickCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * which: 0 the camera, 1 the album.
         */
        public void pick(final Activity activity, Object request, int which) {
            // A request that cannot be parsed yields null and, like one that isNextImage rejects,
            // answers status 0 at once without opening a camera or picker.
            final Watermark watermark = parse(request);
            if (watermark == null || !watermark.isNextImage(activity)) {
                reply(0, "上传参数错误", null);
                return;
            }
            // An empty list stands for every way of getting nothing, from cancel to refused
            // permission, and is answered as status 2.
            ImagePickCallback picked = new ImagePickCallback() {
                @Override
                public void onPicked(List<String> paths) {
                    if (paths.isEmpty())
                        reply(2, "用户取消", null);
                    else
                        uploadImages(activity.getApplicationContext(), watermark, paths);
                }
            };
            // Any value other than 0 opens the album, limited to albumMaxChooseNum pictures.
            if (which == 0)
                ImageLoader.takePhoto(activity, picked);
            else
                ImageLoader.pickImages(activity, watermark.albumMaxChooseNum, picked);
        }

        /**
         * Records with the device's camera app; its result comes back to the activity under
         * REQUEST_VIDEO, which hands it to handleVideoResult.
         */
        public void pickVideo(Activity activity, Object request) {
            Watermark watermark = parse(request);
            if (watermark == null || !watermark.isNextVideo(activity)) {
                reply(0, "上传参数错误", null);
                return;
            }
            // Only the storageType custom is handled, where the file goes to the page's own
            // uploadUrl.
            if (!TextUtils.equals("custom", watermark.storageType)) {
                reply(0, "不支持的storageType", null);
                return;
            }
            // Kept in the field because the camera's result arrives later, in a separate call.
            videoRequest = watermark;
            videoFile = ImageLoader.newCacheFile(activity, ".mp4");
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // EXTRA_DURATION_LIMIT is read in seconds, so videoTimeMaxLength is passed as seconds.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, watermark.videoTimeMaxLength);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageLoader.getUri(activity, videoFile.getPath()));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                // Started on the activity, so the activity's onActivityResult receives the result
                // under REQUEST_VIDEO.
                activity.startActivityForResult(intent, REQUEST_VIDEO);
            } catch (ActivityNotFoundException e) {
                reply(0, "没有可用的相机", null);
            }
        }

        /**
         * path, coverPath and duration (seconds) as a recorder names them; what is missing comes
         * from the file the camera app wrote.
         */
        public void handleVideoResult(Activity activity, String path, String coverPath, String duration) {
            // A second call for the same recording finds the request already cleared and does
            // nothing.
            final Watermark watermark = videoRequest;
            if (watermark == null)
                return;
            videoRequest = null;
            // A recorder that names no path falls back to the camera's output file; if that file
            // is absent too, status 0 is answered.
            if (TextUtils.isEmpty(path) && videoFile != null)
                path = videoFile.getPath();
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                reply(0, "没有录到视频", null);
                return;
            }
            final Context context = activity.getApplicationContext();
            final String videoPath = path;
            final String cover = coverPath;
            final String seconds = duration;
            Observable.fromCallable(() -> {
                // A duration text is parsed as a decimal and truncated, e.g. "12.7" gives 12; with
                // none it is read from the file. A video shorter than videoTimeMinLength throws,
                // which reaches the error branch as status 0 with the message appended.
                int length = TextUtils.isEmpty(seconds) ? videoSeconds(videoPath) : (int) Double.parseDouble(seconds);
                if (length < watermark.videoTimeMinLength)
                    throw new IllegalStateException("视频时长不能少于" + watermark.videoTimeMinLength + "秒");
                // The cover is the given path, else a frame taken from the video; with no frame
                // the cover part is left out of the form.
                String coverFile = TextUtils.isEmpty(cover) ? videoCover(context, videoPath) : cover;
                MultipartBody.Builder body = form(watermark)
                        .addFormDataPart("file", new File(videoPath).getName(),
                                RequestBody.create(MediaType.parse("video/mp4"), new File(videoPath)))
                        .addFormDataPart("videoTime", String.valueOf(length));
                if (coverFile != null)
                    body.addFormDataPart("cover", new File(coverFile).getName(),
                            RequestBody.create(MediaType.parse("image/jpeg"), new File(coverFile)));
                // The server's data for the single video becomes the reply's data as it is, not a
                // list.
                return dataOf(post(watermark.uploadUrl, body.build()));
            }).compose(RxSchedulers.applySchedulers())
                    .subscribe(data -> reply(1, "上传成功", data), e -> reply(0, "上传失败," + e.getMessage(), null));
        }

        /**
         * Pictures are prepared and posted one after another, and the list keeps each answer's
         * data in picking order. Any exception stops the loop and answers status 0 for the whole
         * batch, even when earlier pictures were already posted.
         */
        private void uploadImages(final Context context, final Watermark watermark, final List<String> paths) {
            Observable.fromCallable(() -> {
                List<Object> uploaded = new ArrayList<>();
                for (String path : paths) {
                    File file = prepareImage(context, watermark, path);
                    MultipartBody body = form(watermark)
                            .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                            .build();
                    uploaded.add(dataOf(post(watermark.uploadUrl, body)));
                }
                return uploaded;
            }).compose(RxSchedulers.applySchedulers())
                    .subscribe(data -> reply(1, "上传成功", data), e -> reply(0, "上传失败," + e.getMessage(), null));
        }

        /**
         * The upload goes to the page's own address, which need not be the app's API, so it has
         * its own client rather than ApiClient's.
         */
        private static String post(String url, MultipartBody body) throws IOException {
            // execute blocks the calling thread; try-with-resources closes the response. A code
            // outside 200..299 becomes an IOException such as "HTTP 500", which the caller's error
            // branch appends to its message.
            try (Response response = HTTP.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                if (!response.isSuccessful())
                    throw new IOException("HTTP " + response.code());
                return response.body().string();
            }
        }

        /**
         * The extra fields are added as text parts before the file part; an entry with a null key
         * is skipped and a null value is sent as empty text.
         */
        private static MultipartBody.Builder form(Watermark watermark) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (watermark.postExtraData != null) {
                for (Watermark.PostData data : watermark.postExtraData) {
                    if (data != null && data.key != null)
                        builder.addFormDataPart(data.key, data.value == null ? "" : data.value);
                }
            }
            return builder;
        }

        /**
         * The "data" of the server's {status, descr, data} answer, or the whole answer.
         */
        private static Object dataOf(String response) {
            // JSON.parse may give an object, an array or a plain value; only an object with a data
            // key is unwrapped, e.g. {"status":1,"data":{"url":"x"}} yields {"url":"x"}.
            Object parsed = JSON.parse(response);
            if (parsed instanceof JSONObject && ((JSONObject) parsed).containsKey("data"))
                return ((JSONObject) parsed).get("data");
            return parsed;
        }

        /**
         * Scales the picture into maxWidth x maxHeight, draws the watermark and writes it as a JPEG
         * of the requested quality.
         */
        static File prepareImage(Context context, Watermark watermark, String path) throws Exception {
            // The bounds are read first so inSampleSize can be chosen without decoding every
            // pixel; a file that is not an image throws, which fails the upload.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0)
                throw new IllegalStateException("不是图片");
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles inSampleSize while halving once more would still reach maxWidth or
            // maxHeight. For 4000 x 3000 into 1080 x 1920: 4000 / 2 = 2000 is at least 1080, so 2;
            // then 4000 / 4 = 1000 and 3000 / 4 = 750 are both below, so it stays 2 and decodes
            // about 2000 x 1500.
            while (bounds.outWidth / (options.inSampleSize * 2) >= watermark.maxWidth
                    || bounds.outHeight / (options.inSampleSize * 2) >= watermark.maxHeight)
                options.inSampleSize *= 2;
            Bitmap source;
            try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
                source = BitmapFactory.decodeStream(in, null, options);
            }
            // Continuing the example: min(1080 / 2000, 1920 / 1500) = 0.54, giving 1080 x 810. The
            // cap at 1 means a picture is never enlarged, the aspect ratio is kept, and each side
            // is at least 1 pixel.
            float scale = Math.min(1f, Math.min((float) watermark.maxWidth / source.getWidth(),
                    (float) watermark.maxHeight / source.getHeight()));
            int width = Math.max(1, Math.round(source.getWidth() * scale));
            int height = Math.max(1, Math.round(source.getHeight() * scale));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A decoded bitmap is immutable, so the picture is drawn into a new mutable bitmap for
            // the watermark; FILTER_BITMAP_FLAG smooths the downscale.
            canvas.drawBitmap(source, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
            drawWatermark(context, canvas, watermark, width, height);
            File out = ImageLoader.newCacheFile(context, ".jpg");
            try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                // compressionQuadivty is capped at 100, the top of the JPEG quality range.
                bitmap.compress(Bitmap.CompressFormat.JPEG, Math.min(100, watermark.compressionQuadivty), os);
            }
            return out;
        }

        /**
         * Location 1..9 counts the 3 x 3 grid from the top left by rows. A picture smaller than
         * watermarkSourceMinMultiple times the watermark gets none.
         */
        private static void drawWatermark(Context context, Canvas canvas, Watermark watermark, int width, int height) throws Exception {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Bitmap mark = null;
            float markWidth, markHeight;
            // For text, a colour without # gets one, e.g. ff0000 becomes #ff0000; Color.parseColor
            // throws on anything it cannot read, and the exception fails the upload.
            if (TextUtils.equals("text", watermark.watermarkType)) {
                String color = watermark.watermarkColor.startsWith("#") ? watermark.watermarkColor : "#" + watermark.watermarkColor;
                paint.setColor(Color.parseColor(color));
                paint.setTextSize(watermark.watermarkFontSize);
                markWidth = paint.measureText(watermark.watermarkText);
                markHeight = paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
            } else if (TextUtils.equals("image", watermark.watermarkType)) {
                // submit().get() blocks the calling thread until Glide has loaded the mark.
                mark = Glide.with(context).asBitmap().load(watermark.watermarkImageUrl).submit().get();
                markWidth = mark.getWidth();
                markHeight = mark.getHeight();
            } else {
                // Any other watermarkType draws nothing.
                return;
            }
            // E.g. a mark 200 pixels wide with watermarkSourceMinMultiple 3 needs a picture at
            // least 600 pixels wide, and likewise three times the mark's height.
            if (width < markWidth * watermark.watermarkSourceMinMultiple || height < markHeight * watermark.watermarkSourceMinMultiple)
                return;
            // Location 5 gives column 1 and row 1, centred both ways; 9 gives column 2 and row 2,
            // the bottom right, margin pixels in from both edges.
            int column = (watermark.watermarkLocation - 1) % 3;
            int row = (watermark.watermarkLocation - 1) / 3;
            int margin = watermark.watermarkMargin;
            float left = column == 0 ? margin : column == 1 ? (width - markWidth) / 2 : width - markWidth - margin;
            float top = row == 0 ? margin : row == 1 ? (height - markHeight) / 2 : height - markHeight - margin;
            if (mark != null)
                canvas.drawBitmap(mark, left, top, paint);
            else
                canvas.drawText(watermark.watermarkText, left, top - paint.getFontMetrics().ascent, paint);
        }

        /**
         * The metadata duration is in milliseconds and integer division truncates, e.g. 12700
         * gives 12. No duration gives 0. release runs in finally, and any error it throws is
         * ignored so it cannot hide the result.
         */
        private static int videoSeconds(String path) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                return ms == null ? 0 : (int) (Long.parseLong(ms) / 1000);
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }

        /**
         * MINI_KIND asks for a small frame; null means no frame could be taken, and the caller
         * then uploads without a cover. The frame is written as a JPEG at quality 80.
         */
        private static String videoCover(Context context, String path) throws Exception {
            Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            if (frame == null)
                return null;
            File out = ImageLoader.newCacheFile(context, ".jpg");
            try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
            return out.getPath();
        }

        /**
         * String.valueOf lets the request be a JSON string or any object whose text is JSON;
         * anything fastjson cannot read is logged and gives null.
         */
        private static Watermark parse(Object request) {
            try {
                return JSON.parseObject(String.valueOf(request), Watermark.class);
            } catch (Exception e) {
                LogUtil.log("upload request unreadable: " + request);
                return null;
            }
        }

        /**
         * The callback is cleared before it is called, so a second reply, even one made from
         * inside onResult, reaches nobody. The status, text and data are wrapped in a WXResponse
         * and written as JSON.
         */
        private void reply(int status, String descr, Object data) {
            PickCallback target = callback;
            callback = null;
            if (target != null)
                target.onResult(JSON.toJSONString(new WXResponse(status, descr, data)));
        }
    }

    /**
     * A page's download: an APK goes to the update downloader, which offers to install it; any
     * other file is handed to the system, which opens or saves it.
     */
    public static class DownloadHandler implements DownloadListener {
        private final Activity activity;

        public DownloadHandler(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            // The file name is guessed from the URL, the Content-Disposition header and the MIME
            // type.
            String name = URLUtil.guessFileName(url, contentDisposition, mimeType);
            // An APK is recognised by its package MIME type or by the apk extension of the guessed
            // name.
            boolean apk = "application/vnd.android.package-archive".equals(mimeType)
                    || "apk".equalsIgnoreCase(MimeTypeMap.getFileExtensionFromUrl(name));
            if (apk) {
                DownloadIntentService.startDownloadWithNotification(activity, ApkIntentUtil.getDownloadDir(), url, name, true);
                return;
            }
            try {
                // Any other file is handed to whichever app views the URL; without such an app a
                // toast is shown.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                ToastUtil.show("没有可以打开此文件的应用");
            }
        }
    }
}
