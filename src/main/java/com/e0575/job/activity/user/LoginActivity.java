/*
 * Runs the phone-and-password login, then leads the user through any setup still missing before
 * opening the main screen. A tap on login posts the credentials, saves the returned user and
 * checks whether the configuration needs refreshing. It then calls checkLoginFlow, which opens the
 * first unfinished step with its own request code. Each step that returns RESULT_OK comes back
 * through onActivityResult, which runs checkLoginFlow again, so the steps chain until every check
 * passes and goToMain finishes this screen. Register, password recovery and third-party login all
 * need a chosen site first.
 */
package com.e0575.job.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.listener.SimpleTextWatcher;
import com.e0575.job.activity.main.MainActivity;
import com.e0575.job.activity.resume.AdvantageActivity;
import com.e0575.job.activity.resume.CareerObjectiveActivity;
import com.e0575.job.activity.resume.EducationExperienceActivity;
import com.e0575.job.activity.resume.JobExperienceActivity;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.RequestParams;
import com.e0575.job.net.ResultObserver;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.Result;
import com.e0575.job.bean.user.Resume;
import com.e0575.job.bean.user.Site;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.fragment.dialog.BottomListDialog;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.AppDataManager;
import com.e0575.job.util.chat.ChatMessageHelper;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.InputFilterUtils;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.LogUtil;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.RouteUtil;
import com.e0575.job.util.ThemeUtils;
import com.e0575.job.util.ToastUtil;
import com.e0575.job.util.UserManager;
import com.flyco.roundview.RoundTextView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements UMAuthListener {

    private static final String SITE_REQUIRED_MESSAGE = "请选择站点";
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_paseeword)
    ImageView ivPaseeword;
    @BindView(R.id.tv_passeword)
    TextView tvPasseword;
    @BindView(R.id.tv_next)
    RoundTextView tvNext;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;

    private int siteRequestCode;

    /**
     * Starts false, so the password is masked until the eye icon is tapped.
     */
    private boolean passwordVisible = false;

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        InputFilterUtils.setMaxLength(etPassword, AppConfig.getPasswordMaxLength());

        SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                refreshLoginButton();
            }
        };
        etPhone.addTextChangedListener(simpleTextWatcher);
        etPassword.addTextChangedListener(simpleTextWatcher);
        updatePasswordVisibility();
        refreshLoginButton();
        // Called only for its side effects. With no site it opens site selection, and a logged-in
        // user with unfinished setup is sent to that step. A true result is ignored here, so a
        // user whose setup is complete stays on this screen.
        checkLoginFlow();
    }

    /**
     * 依次检查站点、身份类型与简历是否完整，未完成时跳转到对应页面。
     *
     * @return 全部完成返回true，否则返回false
     */
    private boolean checkLoginFlow() {
        // Empty means no site has been chosen, which falls through to the final return false.
        String siteId = ResumeHelper.getSiteId();
        // An empty site id opens site selection with code 101 and falls through to the final
        // return false. Code 101 is not handled in onActivityResult, so the chosen site appears
        // only through onResume.
        if (TextUtils.isEmpty(siteId)) {
            startActivityForResult(SelectSiteActivity.newIntent(getActivity()), 101);
        } else {
            // A site with no logged-in user passes this check and returns true through the shared
            // return below.
            if (UserManager.isLoggedIn()) {
                UserData userData = UserManager.getUserData();
                // Type 0 opens type selection (104) and type 1 passes at once. Type 2 goes through
                // the resume checks below, and any other value falls through to true.
                if (UserManager.getUserType() == 0) {
                    startActivityForResult(SelectTypeActivity.newIntent(getActivity()), 104);
                    return false;
                } else if (UserManager.getUserType() == 1) {
                    return true;
                } else if (UserManager.getUserType() == 2) {
                    Resume resume = userData.getResume();
                    // The checks run in a fixed order, and only the first gap opens a screen.
                    // Example: one education entry, no work entries and an empty assessment open
                    // job experience (211). Add one work entry while the assessment is still
                    // empty, and the advantage screen (217) opens instead.
                    if (resume.getEduInfos() == null || resume.getEduInfos().size() == 0) {
                        startActivityForResult(EducationExperienceActivity.createIntent(getActivity()), 207);
                        return false;
                    } else if ((resume.getWorkInfos() == null || resume.getWorkInfos().size() == 0)
                            && TextUtils.isEmpty(resume.getAssessment())) {
                        startActivityForResult(JobExperienceActivity.getStartIntent(getActivity()), 211);
                        return false;
                    } else if (TextUtils.isEmpty(resume.getAssessment())) {
                        startActivityForResult(AdvantageActivity.createIntent(getActivity()), 217);
                        return false;
                    } else if (TextUtils.isEmpty(resume.getIndustry())) {
                        startActivityForResult(CareerObjectiveActivity.newIntent(getActivity()), 212);
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Unlike the recovery screen, any non-empty account text is enough here, with no 11-character
     * rule. The password still needs the configured minimum length.
     */
    private void refreshLoginButton() {
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        if (phone.length() > 0
                && password.length() >= AppConfig.getPasswordMinLength()) {
            tvNext.setEnabled(true);
            tvNext.setClickable(true);
            tvNext.getDelegate().setBackgroundColor(ColorUtils.getColor(getActivity(), ThemeUtils.getThemeColor()));
        } else {
            tvNext.setEnabled(false);
            tvNext.setClickable(false);
            tvNext.getDelegate().setBackgroundColor(ColorUtils.getColor(getActivity(), R.color.color_bb));
        }
        ivPhone.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
    }

    /**
     * 根据密码可见状态更新界面
     */
    public void updatePasswordVisibility() {
        if (passwordVisible) {
            ivPaseeword.setImageResource(R.drawable.login_edit_yes);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivPaseeword.setImageResource(R.drawable.login_edit_no);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @OnClick({R.id.tv_next, R.id.iv_paseeword, R.id.iv_phone, R.id.ll_site, R.id.tv_register,
            R.id.iv_qq, R.id.iv_weibo, R.id.iv_wechat, R.id.tv_passeword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_paseeword:
                // Flips the masking and moves the cursor to the end so typing continues after the
                // last character.
                passwordVisible = !passwordVisible;
                updatePasswordVisibility();
                etPassword.setSelection(etPassword.length());
                break;
            case R.id.iv_phone:
                etPhone.setText("");
                break;
            case R.id.iv_wechat:
                startThirdPartyLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_register:
                // checkSiteMissing returns true when no site is set, and it has already opened
                // site selection by then. The negation therefore means a site is present.
                if (!checkSiteMissing()) {
                    startActivityForResult(RegisterActivity.newIntent(this), 100);
                }
                break;
            case R.id.tv_next:
                submitLogin();
                break;
            case R.id.ll_site:
                // Tapping the site row always opens selection, even when a site is already set.
                startActivityForResult(SelectSiteActivity.newIntent(getActivity()), 101);
                break;
            case R.id.tv_passeword:
                // Recovery offers two options, and the text of the tapped item picks the action in
                // the switch below.
                if (!checkSiteMissing()) {
                    final List<String> items = new ArrayList<>();
                    items.add("验证码找回");
                    items.add("以上我都没有");

                    final BottomListDialog dialog = BottomListDialog.newInstance(0,
                            (ArrayList<String>) items);
                    dialog.setOnItemClickListener(new BaseRecyclerViewAdapter.EmptyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Matches on the item text, so these labels must equal the strings
                            // added to items above.
                            switch (items.get(position)) {
                                case "实名认证找回":
                                    break;
                                case "验证码找回":
                                    startActivity(FindPasswordActivity.newIntent(getActivity()));
                                    break;
                                case "以上我都没有":
                                    // RouteUtil may hand back null for the help address, in which
                                    // case the tap does nothing.
                                    Intent intent = RouteUtil.getIntent(getActivity(), AppConfig.getHelpUrl());
                                    if (intent != null) {
                                        LoginActivity.this.startActivity(intent);
                                    }
                                    break;
                            }
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "BottomDialog");
                }
                break;
        }
    }

    /**
     * 验证站点是否选择，如果没有选择则提示并跳转到选择站点界面。
     *
     * @return 如果验证不通过则返回true，否则返回false
     */
    public boolean checkSiteMissing() {
        // Shows a toast and opens selection (101) as a side effect, so callers only need to stop
        // when this returns true.
        if (TextUtils.isEmpty(ResumeHelper.getSiteId())) {
            ToastUtil.show(SITE_REQUIRED_MESSAGE);
            startActivityForResult(SelectSiteActivity.newIntent(getActivity()), 101);
            return true;
        }
        return false;
    }

    private void submitLogin() {
        // Order matters: the site check runs before the busy flag, so a missing site opens
        // selection without setting submitting.
        if (!checkSiteMissing() && !submitting) {
            submitting = true;
            final String phone = etPhone.getText().toString();
            final String password = etPassword.getText().toString();
            ApiClient.getInstance().request("user", "login", RequestParams.of("userAccount", phone,
                    "userPassword", password)).compose(RxSchedulers.applySchedulers()).doOnNext(new ResultObserver(getActivity()) {

                public void handleResult(@NonNull Result result) throws Exception {
                    if (TextUtils.equals("success", result.status)) {
                        UserData user = JsonUtil.fromJson(result.data, UserData.class);
                        // The user is saved before loadUserConfig runs, and that call ends in
                        // checkLoginFlow.
                        ResumeHelper.saveUser(user, 0);
                        loadUserConfig();
                    }
                }
            }).subscribe(new EmptyObserver<Result>() {
                @Override
                protected void onStart() {
                    super.onStart();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // The same 200 ms delay as on the recovery screen: repeat taps just after
                    // completion are still ignored.
                    tvNext.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            submitting = false;
                        }
                    }, 200l);
                }
            });
        }
    }

    /**
     * Decides whether the global config must be fetched before the setup checks. A result of true
     * leads to loadGlobalConfig and then checkLoginFlow, and false goes to checkLoginFlow
     * directly. An error still leads on to the global fetch.
     */
    public void loadUserConfig() {
        AppDataManager.needUpdate().compose(RxSchedulers.applySchedulers()).subscribe(new EmptyObserver<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                if (data) {
                    loadGlobalConfig();
                } else {
                    if (checkLoginFlow()) {
                        goToMain();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadGlobalConfig();
            }

            @Override
            public void onComplete() {
                // In RxJava, onComplete and onError exclude each other, so the chat helper starts
                // only when needUpdate completes without error.
                ChatMessageHelper.start();
            }
        });
    }

    public void loadGlobalConfig() {
        LogUtil.debug("getGlobal");
        AppConfig.fetchGlobal().compose(RxSchedulers.applySchedulers()).subscribe(new EmptyObserver<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                // The emitted Boolean is ignored, and any value leads to the setup checks.
                if (checkLoginFlow()) {
                    goToMain();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts. Code 101 from site selection is not listed, so picking a site
        // does not by itself continue the flow.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Register (100) and each setup step rerun checkLoginFlow, which either opens the
                // next unfinished step or returns true and leads to goToMain.
                case 100:
                case 104:
                case 207:
                case 211:
                case 212:
                case 217:
                    if (checkLoginFlow()) {
                        goToMain();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after site selection, so the label shows
        // the current site; a null site leaves the previous text.
        Site.ListBean site = ResumeHelper.getSite();
        if (site != null) {
            tvSite.setText(site.getName());
        }
    }

    private void startThirdPartyLogin(SHARE_MEDIA shareMedia) {
        if (!checkSiteMissing()) {
            // This activity is the auth listener, and the results arrive in the onComplete,
            // onError and onCancel overloads below, which only log them.
            UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, shareMedia, this);
        }
    }

    public void goToMain() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Sets RESULT_OK before finishing, so a caller that started login for a result sees
        // success.
        setResult(RESULT_OK);
        if (getActivity() != null) {
            finish();
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // Logs only the key names of the returned map, not its values.
        LogUtil.debug("onComplete i " + i + " map " + map.keySet());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        LogUtil.debug("onError i " + i + " throwable " + throwable.toString());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        LogUtil.debug("onCancel i " + i);
    }

    protected void bindThirdPartyAccount(String bindType, String nickName, String iconUrl,
                                         String uid, String openid) {
        // Packs the five values into named parameters and posts them through ApiClient.post, with
        // a ResultObserver bound to this activity.
        HashMap<String, String> params = RequestParams.of("bindType", bindType,
                "nickName", nickName, "iconUrl", iconUrl, "uid", uid, "openid", openid);
        ApiClient.post(this, new ResultObserver(getActivity()) {

            public void handleResult(@NonNull Result result) throws Exception {
            }
        }, params);
    }
}
