/*
 * Loads images into views with Glide and turns camera shots, picked pictures and picked videos
 * into local file paths. takePhoto, pickImages and pick each build an intent and hand it to
 * PickFragment.start, which adds a retained fragment with no view. That fragment launches the
 * intent in onCreate, gathers the result in onActivityResult and answers the ImagePickCallback
 * through deliver, which then removes the fragment. Camera shots are written straight into a file
 * named by newCacheFile, while picker Uris are copied by copyToCache on an io thread. A refused
 * permission, a cancel, a missing app or a copy error each end as an empty list rather than no
 * answer.
 */
package com.e0575.job.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.e0575.job.R;
import com.e0575.job.thirdparty.multi_image_selector.bean.CropInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows images with Glide and gets pictures and videos from the device: the camera and the
 * system picker are what Android offers, reached through a headless fragment, so callers need not
 * forward onActivityResult. Picked items are copied into the app's files folder (pick/) and
 * handed over as file paths.
 */
public class ImageLoader {
    /**
     * Public defaults of 1080 x 1920 pixels and a JPEG quality of 80 on the 0..100 scale.
     */
    public static final int DEFAULT_MAX_WIDTH = 1080;
    public static final int DEFAULT_MAX_HEIGHT = 1920;
    public static final int DEFAULT_COMPRESSION_QUALITY = 80;

    /**
     * The subfolder of getFilesDir() that newCacheFile creates; camera outputs, copies of picked
     * items and MediaUpload's prepared files all land here.
     */
    private static final String PICK_DIR = "pick";

    public enum CropType {
        AVATAR
    }

    /**
     * Builds a new CropInfo on each call, so the caller may change it without affecting other
     * callers; the type argument is not read, so every CropType gets the same 1:1 bounds.
     */
    public static CropInfo getCropInfo(CropType type) {
        // AVATAR: a square of at most 500 x 500
        CropInfo info = new CropInfo();
        info.aspectX = 1;
        info.aspectY = 1;
        info.maxWidth = 500;
        info.maxHeight = 500;
        return info;
    }

    /**
     * DiskCacheStrategy.ALL keeps both the downloaded data and the transformed result on disk, so
     * loading the same url again can be served from disk.
     */
    public static RequestOptions defaultOptions() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public static void load(String url, ImageView view) {
        load(url, view, true);
    }

    /**
     * With notCircle false the options gain circleCrop, so the picture is cut to a circle; the
     * two-argument load passes true and keeps the plain shape.
     */
    public static void load(String url, ImageView view, boolean notCircle) {
        RequestOptions options = defaultOptions();
        if (!notCircle)
            options = options.circleCrop();
        Glide.with(view.getContext()).load(url).apply(options).into(view);
    }

    /**
     * The server keeps one size of each image, so the thumbnail is the image itself.
     */
    public static String getThumbnailUrl(String url) {
        return url;
    }

    /**
     * overridePendingTransition has to come right after startActivity to replace the default
     * transition with img_in and img_out.
     */
    public static void startPreview(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.img_in, R.anim.img_out);
    }

    /**
     * inJustDecodeBounds reads only the header and allocates no pixels; a missing file or one that
     * is not an image leaves the sizes non-positive, which gives false.
     */
    public static boolean isValidImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * A content Uri from the app's FileProvider where file Uris may not leave the app (API 24+).
     */
    public static Uri getUri(Context context, String path) {
        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the roots configured for ApkIntentUtil.FILE_PROVIDER, so paths must come from
        // newCacheFile's folder.
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return FileProvider.getUriForFile(context, ApkIntentUtil.FILE_PROVIDER, file);
        return Uri.fromFile(file);
    }

    /**
     * The app declares the camera permission, so the camera may be started only once it is
     * granted (Android refuses it otherwise); without it nothing is picked.
     */
    public static void takePhoto(final Activity activity, final ImagePickCallback callback) {
        // On refusal the callback gets an empty list at once and no fragment is added.
        PermissionUtil.request(activity, granted -> {
            if (!granted) {
                callback.onPicked(new ArrayList<String>());
                return;
            }
            // The file is only named here, not created; the camera app writes the photo into it
            // through the Uri, and the fragment later checks its length.
            File file = newCacheFile(activity, ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(activity, file.getPath()));
            // The grant flags let the camera app write to the content Uri that getUri returns on
            // API 24 and above.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // A non-null output path tells the fragment to report this file and ignore the
            // returned data.
            PickFragment.start(activity, intent, 1, file.getPath(), callback);
        }, Manifest.permission.CAMERA);
    }

    /**
     * Up to maxCount images from the system picker.
     */
    public static void pickImages(Activity activity, int maxCount, ImagePickCallback callback) {
        // CATEGORY_OPENABLE limits the picker to items that can be opened as a stream, which
        // copyToCache needs.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple selection is requested only when more than one is allowed; onActivityResult
        // still trims a longer selection to maxCount.
        if (maxCount > 1)
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        PickFragment.start(activity, intent, maxCount, null, callback);
    }

    /**
     * One video from the system picker.
     */
    public static void pick(Activity activity, ImagePickCallback callback) {
        // With no output path the fragment copies the chosen Uri, and a content type starting with
        // video/ makes copyToCache name the copy .mp4.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        PickFragment.start(activity, intent, 1, null, callback);
    }

    /**
     * The name is the current time in milliseconds, an underscore and a random number from 0 to
     * 9999, so two files named in the same millisecond are unlikely to clash; mkdirs does nothing
     * when the folder exists.
     */
    static File newCacheFile(Context context, String suffix) {
        // under the files folder, which the app's FileProvider (res/xml/file_paths.xml) hands out
        File dir = new File(context.getFilesDir(), PICK_DIR);
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 10000) + suffix);
    }

    /**
     * Runs on the io thread. A Uri whose content type starts with video/ gets .mp4, any other or
     * unknown type gets .jpg. A Uri whose stream cannot be opened is skipped, so the result may be
     * shorter than uris; an exception while copying ends the whole call and reaches the
     * subscriber's error branch.
     */
    static List<String> copyToCache(Context context, List<Uri> uris) throws Exception {
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String type = context.getContentResolver().getType(uri);
            String suffix = type != null && type.startsWith("video/") ? ".mp4" : ".jpg";
            File file = newCacheFile(context, suffix);
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null)
                continue;
            // Binding in again as is lets try-with-resources close both streams even when a read
            // or write fails.
            try (InputStream is = in; OutputStream os = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int len;
                // Copies in 8 KB blocks until read returns -1 at the end of the stream.
                while ((len = is.read(buf)) != -1)
                    os.write(buf, 0, len);
            }
            paths.add(file.getPath());
        }
        return paths;
    }

    /**
     * Starts the picker or camera and receives its result. outputPath is set for the camera,
     * which writes there.
     */
    public static class PickFragment extends Fragment {
        /**
         * onActivityResult answers only to this code.
         */
        private static final int REQUEST_PICK = 4301;
        /**
         * Cleared once launched, so onCreate starts the intent at most once for this instance.
         */
        private Intent intent;
        private int maxCount;
        /**
         * Non-null only for the camera.
         */
        private String outputPath;
        /**
         * Cleared by deliver after the first answer.
         */
        private ImagePickCallback callback;

        /**
         * The fields are set before the add, since onCreate reads them. setRetainInstance keeps
         * this instance and its callback across a configuration change while the other app is in
         * front, and commitAllowingStateLoss lets the add go through after the activity saved its
         * state. The activity must be a FragmentActivity, else the cast throws ClassCastException.
         */
        static void start(Activity activity, Intent intent, int maxCount, String outputPath, ImagePickCallback callback) {
            PickFragment fragment = new PickFragment();
            fragment.intent = intent;
            fragment.maxCount = maxCount;
            fragment.outputPath = outputPath;
            fragment.callback = callback;
            fragment.setRetainInstance(true);
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "image_pick").commitAllowingStateLoss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent == null)
                return;
            Intent request = intent;
            intent = null;
            try {
                // Starting from the fragment routes the result to this fragment's onActivityResult
                // instead of the activity's.
                startActivityForResult(request, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                // When no app handles the intent, a toast is shown and the callback still gets an
                // empty list.
                ToastUtil.show("没有可用的应用");
                deliver(new ArrayList<String>());
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, final Intent data) {
            if (requestCode != REQUEST_PICK)
                return;
            // Any result other than RESULT_OK, including the user backing out, gives an empty
            // list.
            if (resultCode != Activity.RESULT_OK) {
                deliver(new ArrayList<String>());
                return;
            }
            // For the camera the photo counts only when the file has bytes; File.length is 0 for a
            // missing file too, so nothing written means an empty list.
            if (outputPath != null) {
                List<String> paths = new ArrayList<>();
                if (new File(outputPath).length() > 0)
                    paths.add(outputPath);
                deliver(paths);
                return;
            }
            final List<Uri> uris = new ArrayList<>();
            if (data != null) {
                // A multiple selection arrives as ClipData, a single one as getData. ClipData is
                // read first and capped at maxCount, e.g. 5 chosen with maxCount 3 keeps the first
                // 3.
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && uris.size() < maxCount; i++)
                        uris.add(clip.getItemAt(i).getUri());
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            // The application context is taken here on the main thread, so the copy on the io
            // thread does not depend on the fragment still having an activity.
            final Context context = getActivity().getApplicationContext();
            // The copy runs on an io thread and deliver runs back on the main thread; a copy error
            // is logged and ends as an empty list.
            Observable.fromCallable(() -> copyToCache(context, uris))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::deliver, e -> {
                        LogUtil.log("pick failed: " + e);
                        deliver(new ArrayList<String>());
                    });
        }

        /**
         * Calls the callback at most once, then removes the fragment; getFragmentManager is null
         * once the fragment is no longer attached, and then there is nothing to remove.
         */
        private void deliver(List<String> paths) {
            if (callback != null)
                callback.onPicked(paths);
            callback = null;
            if (getFragmentManager() != null)
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
