/*
 * Developer test screen. Each button starts another screen, swaps a start-flow fragment into this
 * activity, or fires one app feature (logout, a notification, a share, a log upload, a chat) so it
 * can be tried by hand. A single click handler, wired by ButterKnife for fourteen ids, dispatches
 * on the clicked view's id. Two text fields feed the web and chat buttons.
 */
package com.e0575.job.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.activity.chat.ChatActivity;
import com.e0575.job.activity.company.CreateCompanyActivity;
import com.e0575.job.activity.company.PublishJobActivity;
import com.e0575.job.activity.resume.CreateResumeActivity;
import com.e0575.job.activity.user.LoginActivity;
import com.e0575.job.activity.user.SelectSiteActivity;
import com.e0575.job.activity.webview.X5WebViewActivity;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.fragment.start.StartAdvFragment;
import com.e0575.job.fragment.start.StartFragment;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.LogUploader;
import com.e0575.job.util.NotificationUtil;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.ShareUtil;
import com.e0575.job.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LabActivity extends BaseActivity {

    @BindView(R.id.tv_go_start)
    TextView tvGoStart;
    @BindView(R.id.tv_go_adv)
    TextView tvGoAdv;
    @BindView(R.id.tv_go_login)
    TextView tvGoLogin;
    @BindView(R.id.tv_go_site)
    TextView tvGoSite;
    @BindView(R.id.tv_go_jianli)
    TextView tvGoJianli;
    @BindView(R.id.tv_go_company)
    TextView tvGoCompany;
    @BindView(R.id.tv_go_publish_jianli)
    TextView tvGoPublishJianli;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.et_chat)
    EditText et_chat;
    @BindView(R.id.et_web)
    EditText et_web;

    /**
     * Takes no extras, since the screen needs no input.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, LabActivity.class);
        return intent;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_go_start, R.id.tv_go_adv, R.id.tv_go_login, R.id.tv_go_site, R.id.tv_go_jianli, R.id.tv_go_company, R.id.tv_go_publish_jianli,
            R.id.tv_go_publish_web, R.id.tv_go_publish_weex,
            R.id.tv_clear, R.id.tv_notification, R.id.tv_share, R.id.bt_chat, R.id.tv_upload_rizih})
    public void onViewClicked(View view) {
        // Only the fourteen ids wired in the binding reach this switch, so there is no default
        // case.
        switch (view.getId()) {
            case R.id.tv_go_login:
                startActivity(LoginActivity.newIntent(getActivity()));

                break;
            case R.id.tv_go_adv:
                // These two cases show the start-flow fragments through replaceFragment instead of
                // starting a new activity.
                replaceFragment(StartAdvFragment.newInstance());
                break;
            case R.id.tv_go_start:
                replaceFragment(StartFragment.newInstance());
                break;
            case R.id.tv_go_site:
                startActivity(SelectSiteActivity.newIntent(getActivity()));
                break;
            case R.id.tv_go_jianli:
                startActivity(CreateResumeActivity.newIntent(getActivity()));
                break;
            case R.id.tv_go_company:
                startActivity(CreateCompanyActivity.newIntent(getActivity()));
                break;
            case R.id.tv_go_publish_jianli:
                startActivity(PublishJobActivity.newIntent(getActivity()));
                break;
            case R.id.tv_go_publish_weex:
                Intent intent = new Intent(getActivity(), WXPageActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_go_publish_web:
                // An empty field falls back to a fixed test page under AppConfig.baseUrl. Any
                // typed text is passed as the URL without checks, so typing a full address opens
                // that address.
                String url = et_web.getText().length() == 0 ? AppConfig.baseUrl + "app/index.php?c=testwebview&a=main" : et_web.getText().toString();
                startActivity(X5WebViewActivity.createIntent(getActivity(), url));
                break;
            case R.id.tv_clear:
                // The toast shows after ResumeHelper.logout returns, whatever that call did.
                ResumeHelper.logout();
                ToastUtil.show("退出成功");
                break;
            case R.id.tv_notification:
                // ColorUtils.isEnabled picks the fourth argument: 1 when it returns true and 2
                // otherwise. The title and text are fixed test strings.
                NotificationUtil.showNotification(getActivity(), "aaaaa", "bbbb", ColorUtils.isEnabled() ? 1 : 2, "PUSH_MSG");
                break;
            case R.id.tv_share:
                // The same flag chooses the share target: SINA when ColorUtils.isEnabled is true,
                // QQ otherwise. The title, description, image and link are fixed test values.
                ShareUtil.getInstance().share(this, "我是分享标题", "我是分享描述内容", "https://img.example/attachment/upload/share.jpg", "https://jobs.example/user.php?id=1", ColorUtils.isEnabled() ? SHARE_MEDIA.SINA : SHARE_MEDIA.QQ, null);
                break;
            case R.id.tv_upload_rizih:
                LogUploader.upload(null);
                break;
            case R.id.bt_chat:
                // Passes the chat field's text, which may be empty, as the second argument and
                // null as the third.
                startActivity(ChatActivity.newIntent(getActivity(), et_chat.getText().toString(), null));
                break;
        }
    }
}
