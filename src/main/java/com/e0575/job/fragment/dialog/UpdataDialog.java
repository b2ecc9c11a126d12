/*
 * The update prompt shows the version and notes from an UpDateApp.AndroidBean. On confirm it takes
 * one of three routes: it installs an APK already downloaded for that version, starts a download
 * with a notification when the URL contains "apk", or otherwise opens the URL in a browser. The
 * bean travels through the fragment arguments and is read once in setupView; the click handler
 * then relies on that field. show() reuses an existing instance found by TAG.
 */
package com.e0575.job.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.bean.globalApp.UpDateApp;
import com.e0575.job.base.BaseActivityCallbacks;
import com.e0575.job.service.DownloadIntentService;
import com.e0575.job.util.ApkIntentUtil;
import com.e0575.job.util.ColorUtils;
import com.flyco.roundview.RoundTextView;

import java.io.File;

public class UpdataDialog extends BaseActivityCallbacks {

    /**
     * Lookup key shared by findFragmentByTag and the add transaction in show().
     */
    public static String TAG = "UpdataDialog";

    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_v)
    TextView tvV;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_yes)
    RoundTextView tvYes;
    @BindView(R.id.fl_bg)
    FrameLayout fl_bg;
    /**
     * Set only in setupView; onViewClicked uses it, so it is filled before any tap can arrive.
     */
    UpDateApp.AndroidBean bean;

    public static UpdataDialog newInstance(UpDateApp.AndroidBean bean) {
        final UpdataDialog fragment = new UpdataDialog();
        final Bundle args = new Bundle();
        args.putParcelable("0", bean);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && getActivity() != null) {
            // The window background is the transparent drawable, the width is fixed at 260dp, and
            // the back key can close the dialog.
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.dimAmount = 0.5f;
            params.width = ColorUtils.dp2px(260);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
        }
    }

    @Override
    protected void setupView(AlertDialog.Builder builder) {
        // A missing bean makes the next line throw, so callers must pass a non-null bean to
        // newInstance.
        bean = getArguments().getParcelable("0");
        tvTitle.setText("版本更新啦");
        // For example, a publicNum of 12 is shown as "v12".
        tvV.setText("v" + bean.publicNum);
        tvContent.setText(bean.content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_updata;
    }

    public static UpdataDialog show(Context context, UpDateApp.AndroidBean bean) {
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        // An instance already registered keeps the bean it was created with, and the bean passed
        // here is then ignored.
        UpdataDialog dialog = (UpdataDialog) fm.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = newInstance(bean);
        }
        // A finishing activity, or a dialog that is already added, gets no transaction.
        // commitAllowingStateLoss still adds the dialog after the state has been saved.
        if (!((FragmentActivity) context).isFinishing() && dialog != null && !dialog.isAdded()) {
            fm.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
        }
        return dialog;
    }

    @OnClick({R.id.iv_clear, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear://关闭
                dismiss();
                break;
            case R.id.tv_yes: // 立即更新
                // Both the downloaded check and the file name are keyed on publicNum, so a file
                // for the same version is reused instead of being downloaded again.
                if (ApkIntentUtil.isApkDownloaded(bean.publicNum)) {
                    File file = new File(ApkIntentUtil.getDownloadDir(), ApkIntentUtil.getApkFileName(bean.publicNum));
                    getActivity().startActivity(ApkIntentUtil.getInstallIntent(getActivity(), true, file));
                } else {
                    String downloadUrl = bean.downloadUrl;
                    // A plain substring test anywhere in the URL: ".../app-release.apk" goes to
                    // the download service, while ".../download" without "apk" opens the browser.
                    if (downloadUrl.contains("apk")) {
                        DownloadIntentService.startDownloadWithNotification(getActivity(), ApkIntentUtil.getDownloadDir(), downloadUrl, ApkIntentUtil.getApkFileName(bean.publicNum), true);
                    } else {// 页面下载
                        Uri uri = Uri.parse(downloadUrl);
                        Intent broserIntent = new Intent(Intent.ACTION_VIEW, uri);
                        // EXTRA_APPLICATION_ID, set to this package name, asks the browser to
                        // reuse its window for this app instead of opening a new one each time.
                        broserIntent.putExtra(Browser.EXTRA_APPLICATION_ID, getActivity().getPackageName());
                        getActivity().startActivity(broserIntent);
                    }
                }
                // Runs after whichever of the three routes was taken, so the prompt always closes
                // once update is tapped.
                dismiss();
                break;
        }
    }
}
