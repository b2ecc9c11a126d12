/*
 * Clipboard and image-saving helpers for the image viewer's long press. copy puts plain text on
 * the system clipboard. showImageMenu offers copying and, optionally, saving through DialogUtil's
 * list dialog. Saving runs on a new thread that loads the bitmap with Glide, inserts it into
 * MediaStore and posts the result toast back to the main looper.
 */
package com.e0575.job.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

public class ClipboardUtil {

    /**
     * Puts a text (e.g. a long-pressed image's URL) on the clipboard.
     */
    public static void copy(Context context, String text) {
        // Empty or null text is ignored, so the clipboard keeps its previous content.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null; in that case nothing is copied.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /**
     * The long-press menu of an image in the image viewer: copy its address and, when saving is
     * allowed, save it to the pictures folder.
     */
    public static void showImageMenu(final Activity activity, final String imageUrl, boolean enableSave) {
        // A finishing activity cannot host a dialog, so the menu is skipped, as it is for a
        // missing URL.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        String[] items = enableSave ? new String[]{"复制图片地址", "保存图片"} : new String[]{"复制图片地址"};
        DialogUtil.showListDialog(activity, items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 is always copy; with saving disabled only index 0 exists, so the else
                // branch runs only for save.
                if (which == 0) {
                    copy(activity, imageUrl);
                } else {
                    // The application context keeps the background save from holding on to the
                    // activity.
                    saveImage(activity.getApplicationContext(), imageUrl);
                }
            }
        });
    }

    /**
     * Fetches the image through Glide (its cache first) and adds it to the device's pictures.
     */
    private static void saveImage(final Context context, final String imageUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String saved = null;
                try {
                    // submit().get() blocks until Glide delivers the bitmap, which is why this
                    // runs on its own thread rather than the main one.
                    Bitmap bitmap = Glide.with(context).asBitmap().load(imageUrl).submit().get();
                    // insertImage returns the new image's URI string, or null when it could not be
                    // stored; a null picks the failure toast.
                    saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                            "job_" + System.currentTimeMillis(), null);
                } catch (Exception e) {
                    LogUtil.log("save image failed: " + e);
                }
                final String message = saved != null ? "已保存到相册" : "保存失败";
                // The toast is posted to the main looper rather than shown from this worker
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        }).start();
    }
}
