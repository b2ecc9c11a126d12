package com.e0575.job.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Plain alert dialogs for web pages, Weex pages and input checks.
 */
public class DialogUtil {

    /**
     * A message with an OK button that only closes it.
     */
    public static void showMessage(Context context, String message) {
        showMessage(context, message, null);
    }

    /**
     * A message with an OK button; listener (may be null) runs on OK.
     */
    public static void showMessage(Context context, String message, DialogInterface.OnClickListener listener) {
        showAlert(context, message, "确定", listener);
    }

    /**
     * A message with one button of the given label.
     */
    public static void showAlert(Context context, String message, String buttonLabel, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(buttonLabel, listener)
                .show();
    }

    /**
     * A JS confirm/alert: OK runs ok; the cancel button shows only when showCancel is set. A
     * dialog that is not cancelable cannot be closed by back or a tap outside, so the page always
     * gets an answer.
     */
    public static void showConfirm(Context context, String message, DialogInterface.OnClickListener ok,
                                   DialogInterface.OnClickListener cancel, boolean showCancel, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", ok)
                .setCancelable(cancelable);
        if (showCancel) {
            builder.setNegativeButton("取消", cancel);
        }
        builder.show();
    }

    /**
     * A confirm with a title and the button labels of a Weex page.
     */
    public static void showConfirm(Context context, String title, String message, String okLabel, String cancelLabel,
                                   DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okLabel, ok)
                .setNegativeButton(cancelLabel, cancel)
                .setCancelable(false)
                .show();
    }

    /**
     * A list of choices; listener gets the chosen index.
     */
    public static void showListDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setItems(items, listener)
                .show();
    }
}
