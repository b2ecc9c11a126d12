/*
 * Lets a user who forgot the password enter a phone number and a new password, check them with the
 * server, and pass both on to the verification-code screen. One text watcher on both fields keeps
 * the next button's state and the clear icon in step with the input. A tap on next sends the check
 * request, and a success opens the code screen with request code 201. When that screen returns
 * RESULT_OK, this screen closes too.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.listener.SimpleTextWatcher;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.RequestParams;
import com.e0575.job.net.ResultObserver;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.Result;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.InputFilterUtils;
import com.e0575.job.util.LogUtil;
import com.e0575.job.util.ThemeUtils;
import com.flyco.roundview.RoundTextView;

import io.reactivex.annotations.NonNull;

public class FindPasswordActivity extends BaseActivity {


    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_paseeword)
    ImageView ivPaseeword;
    @BindView(R.id.tv_next)
    RoundTextView tvNext;

    /**
     * Starts true, so the new password shows as plain text until the eye icon is tapped;
     * LoginActivity starts with it masked instead.
     */
    private boolean passwordVisible = true;

    public static Intent newIntent(Context context) {
        return new Intent(context, FindPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        // The upper limit is enforced as an input filter, but the lower limit is only checked in
        // refreshNextButton, so the hint states both. With limits of 6 and 16 it reads
        // 设置6-16位数字与字母组合.
        InputFilterUtils.setMaxLength(etPassword, AppConfig.getPasswordMaxLength());
        etPassword.setHint("设置" + AppConfig.getPasswordMinLength() + "-" + AppConfig.getPasswordMaxLength() + "位数字与字母组合");

        // One watcher is shared by both fields, since a change in either one can flip the button
        // state.
        SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                refreshNextButton();
            }
        };
        etPhone.addTextChangedListener(simpleTextWatcher);
        etPassword.addTextChangedListener(simpleTextWatcher);
        // Both calls run once here so the eye icon, the masking and the button match the empty
        // fields before the first keystroke.
        updatePasswordVisibility();
        refreshNextButton();
    }

    /**
     * Enables next only for a phone of exactly 11 characters and a password of at least the
     * configured minimum. For example, a 10-digit phone or a password one character short leaves
     * the button grey (color_bb) and unclickable. The clear icon depends only on the phone field
     * being non-empty.
     */
    private void refreshNextButton() {
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        if (phone.length() == 11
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
     * 检查手机号及密码
     */
    public void checkPhoneAndPassword() {
        // submitting is the busy flag here. It is set before the request and cleared 200 ms
        // after the callback below, so repeat taps in that window send nothing.
        if (!submitting) {
            submitting = true;
            // Captured as final locals so the success handler passes on the values typed at tap
            // time, even if the fields change while the request is in flight.
            final String phone = etPhone.getText().toString();
            final String password = etPassword.getText().toString();
            ApiClient.getInstance().request("user", "findpassword", RequestParams.of(
                    "step", "check",
                    "phone", phone,
                    "newPassword", password
            )).compose(RxSchedulers.applySchedulers()).doOnNext(new ResultObserver(getActivity()) {

                // Runs in doOnNext before the subscriber. Any status other than "success" does
                // nothing here, so the user stays on this screen.
                public void handleResult(@NonNull Result result) throws Exception {
                    if (TextUtils.equals("success", result.status)) {
                        // Request code 201 is matched in onActivityResult, which closes this
                        // screen once verification reports RESULT_OK.
                        startActivityForResult(VerificationCodeActivity.createIntent(getActivity(),
                                VerificationCodeActivity.findPasswordType,
                                phone, password), 201);
                    }
                }
            }).subscribe(new EmptyObserver<Result>() {
                @Override
                protected void onStart() {
                    super.onStart();
                    LogUtil.debug("onStart");
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    LogUtil.debug("onTerminate");
                    // Posting through tvNext queues the flag reset on the main thread.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as backing out of verification, leaves this screen open with its
        // fields intact.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * 根据密码可见状态更新界面
     */
    public void updatePasswordVisibility() {
        // HideReturnsTransformationMethod shows the characters and PasswordTransformationMethod
        // masks them; the icon swaps to match.
        if (passwordVisible) {
            ivPaseeword.setImageResource(R.drawable.login_edit_yes);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivPaseeword.setImageResource(R.drawable.login_edit_no);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @OnClick({R.id.tv_next, R.id.left, R.id.iv_paseeword, R.id.iv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                checkPhoneAndPassword();
                break;
            case R.id.left:
                finish();
                break;
            case R.id.iv_paseeword:
                passwordVisible = !passwordVisible;
                updatePasswordVisibility();
                // Puts the cursor after the last character so typing continues at the end after
                // the switch.
                etPassword.setSelection(etPassword.length());
                break;
            case R.id.iv_phone:
                // Clearing the text fires the watcher, which hides this icon and disables next.
                etPhone.setText("");
                break;
        }
    }
}
