/*
 * Turns share requests into Umeng ShareActions that post a web-page card. The Object overload
 * parses a ShareBean from the request's string form. It then either shares straight to the
 * platform the bean names or shows ShareDialog. The dialog's rows map back to PLATFORMS by index
 * and call the explicit overload. That overload checks that the platform's app is installed,
 * reports a missing app with a toast and the listener's onError, and otherwise builds a UMWeb with
 * an optional thumbnail.
 */
package com.e0575.job.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.e0575.job.bean.misc.ShareBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web page (title, description, thumbnail, link) through Umeng to WeChat, QQ or Weibo. A platform whose app is not installed fails with "没有安装…".
 */
public class ShareUtil {
    /** ShareBean.platform values, as the pages' share buttons are named. */
    private static final String[] PLATFORM_KEYS = {"wechat", "qq", "weibo"};
    /**
     * Parallel to PLATFORM_KEYS, since index i of one matches index i of the other. The dialog's
     * rows also follow this order, so adding a platform means adding it to both arrays at the same
     * index.
     */
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};

    private static ShareUtil instance;

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized ShareUtil getInstance() {
        if (instance == null)
            instance = new ShareUtil();
        return instance;
    }

    /**
     * Gives the label used in the dialog rows and in the "not installed" toast; a platform outside
     * the three falls back to its enum name.
     */
    public static String getPlatformName(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case QQ:
                return "QQ";
            case SINA:
                return "新浪微博";
            default:
                return platform.name();
        }
    }

    /**
     * params (org.json or fastjson JSONObject) holds a ShareBean; without a known platform the
     * user picks one in the share dialog.
     */
    public void share(Context context, Object params, ShareListener listener) {
        // The params are turned to text with String.valueOf and reparsed by fastjson, so any
        // object whose toString is the bean's JSON works.
        ShareBean bean = JSON.parseObject(String.valueOf(params), ShareBean.class);
        // A null parse result becomes an empty bean, whose null platform leads to the dialog.
        if (bean == null)
            bean = new ShareBean();
        SHARE_MEDIA platform = null;
        // Keys are distinct, so at most one matches; a null or unknown bean.platform matches none
        // and leaves platform null.
        for (int i = 0; i < PLATFORM_KEYS.length; i++) {
            if (PLATFORM_KEYS[i].equalsIgnoreCase(bean.platform))
                platform = PLATFORMS[i];
        }
        // The context must be an Activity, and must also be a FragmentActivity when the dialog
        // path is taken, or these casts throw ClassCastException.
        Activity activity = (Activity) context;
        if (platform != null)
            share(activity, bean.title, bean.descr, bean.imageUrl, bean.pageUrl, platform, listener);
        else
            ShareDialog.create(bean.title, bean.descr, bean.imageUrl, bean.pageUrl, listener)
                    .show(((FragmentActivity) activity).getSupportFragmentManager(), "share");
    }

    public void share(Activity activity, String title, String descr, String imageUrl, String pageUrl,
                      SHARE_MEDIA platform, UMShareListener listener) {
        // A null listener is replaced with the no-op ShareListener, so the onError call below and
        // setCallback always get a listener.
        if (listener == null)
            listener = new ShareListener();
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            String message = "没有安装" + getPlatformName(platform);
            ToastUtil.show(message);
            // The error reaches the listener and no ShareAction is built, so nothing else fires
            // for this share.
            listener.onError(platform, new Throwable(message));
            return;
        }
        UMWeb web = new UMWeb(pageUrl);
        web.setTitle(title);
        web.setDescription(descr);
        // With no image URL the card is sent without a thumbnail.
        if (!TextUtils.isEmpty(imageUrl))
            web.setThumb(new UMImage(activity, imageUrl));
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }

    public void showShareDialog(Activity activity, FragmentManager fragmentManager, String title, String descr,
                                String imageUrl, String pageUrl) {
        // With a null listener the dialog's cancel path does nothing, and a picked platform shares
        // with the no-op ShareListener.
        ShareDialog.create(title, descr, imageUrl, pageUrl, null).show(fragmentManager, "share");
    }

    /**
     * Callers override what they need.
     */
    public static class ShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }

    /**
     * The list of platforms; a tap shares to it, closing it without a pick is a cancel.
     */
    public static class ShareDialog extends DialogFragment {
        /**
         * Kept outside the arguments Bundle, so only the instance built by create() has it; null
         * means no callbacks.
         */
        private ShareListener listener;

        static ShareDialog create(String title, String descr, String imageUrl, String pageUrl, ShareListener listener) {
            ShareDialog dialog = new ShareDialog();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("descr", descr);
            args.putString("imageUrl", imageUrl);
            args.putString("pageUrl", pageUrl);
            dialog.setArguments(args);
            dialog.listener = listener;
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Row labels follow PLATFORMS order, which lets the click handler use which as an
            // index into PLATFORMS.
            String[] names = new String[PLATFORMS.length];
            for (int i = 0; i < PLATFORMS.length; i++)
                names[i] = getPlatformName(PLATFORMS[i]);
            return new AlertDialog.Builder(getActivity())
                    .setTitle("分享到")
                    .setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle args = getArguments();
                            // For example, tapping the second row, "QQ", gives which = 1, so
                            // PLATFORMS[1] is SHARE_MEDIA.QQ and the page data comes back out of
                            // the arguments.
                            getInstance().share(getActivity(), args.getString("title"), args.getString("descr"),
                                    args.getString("imageUrl"), args.getString("pageUrl"), PLATFORMS[which], listener);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The "取消" button reports a cancel the same way as backing out of the
                            // dialog.
                            cancelled();
                        }
                    })
                    .create();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            // Runs when the dialog is dismissed by back or by a touch outside it, not by a row
            // tap.
            cancelled();
        }

        private void cancelled() {
            // The platform is null because none was picked.
            if (listener != null)
                listener.onCancel(null);
        }
    }
}
