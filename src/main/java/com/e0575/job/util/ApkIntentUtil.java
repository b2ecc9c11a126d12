package com.e0575.job.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Files of the app: the update APK (its folder, name and install intent), cached images and
 * picked files.
 */
public class ApkIntentUtil {

    /**
     * The FileProvider of src/main/AndroidManifest.xml (paths in res/xml/file_paths.xml).
     */
    public static final String FILE_PROVIDER = "com.e0575.job.fileprovider";

    public static String getDownloadDir() {
        return AppConfig.appDir + "/download";
    }

    public static String getApkFileName(String publicNum) {
        return "job_" + publicNum + ".apk";
    }

    /**
     * Whether the APK of that version is in the download folder (prepareDownload clears the
     * folder before each download, so a file there is from a finished one).
     */
    public static boolean isApkDownloaded(String publicNum) {
        return new File(getDownloadDir(), getApkFileName(publicNum)).exists();
    }

    /**
     * Makes the download folder and removes earlier APKs from it.
     */
    public static void prepareDownload() {
        File dir = new File(getDownloadDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".apk")) {
                    file.delete();
                }
            }
        }
    }

    /**
     * The installer for an APK; newTask for a start from outside an activity (a service).
     * From Android 7 the file goes out as a content URI of the app's FileProvider.
     */
    public static Intent getInstallIntent(Context context, boolean newTask, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * The name a downloaded image of that URL is kept under (e.g. in splashCache): the MD5 of
     * the URL, with the URL's extension when withExtension is set.
     */
    public static String getCacheFileName(String url, boolean withExtension) {
        String name;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            name = String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            name = String.valueOf(url.hashCode());
        }
        if (withExtension) {
            String path = Uri.parse(url).getLastPathSegment();
            int dot = path == null ? -1 : path.lastIndexOf('.');
            if (dot >= 0) {
                name += path.substring(dot);
            }
        }
        return name;
    }

    /**
     * The file behind a picked path: a plain path, a file:// URI, or a content:// URI (copied
     * into the app's cache, as the platform gives no path for it).
     */
    public static File getFile(Context context, String path) {
        if (!TextUtils.isEmpty(path) && path.startsWith("content://")) {
            File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis());
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int len;
                while (in != null && (len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            } catch (Exception e) {
                LogUtil.log("copy " + path + " failed: " + e);
            }
            return file;
        }
        if (!TextUtils.isEmpty(path) && path.startsWith("file://")) {
            return new File(Uri.parse(path).getPath());
        }
        return new File(path == null ? "" : path);
    }
}
