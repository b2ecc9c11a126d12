/*
 * Collects a phone number and password for registration and keeps the next button enabled only
 * while both look complete. It sends them to the server's user/register endpoint with step check.
 * The first tap on next shows RegisterDialog; once onCallback reports a code, codeVerified is set
 * and submitRegister runs, and later taps submit directly. A success status opens
 * VerificationCodeActivity with request code 201, and when that returns RESULT_OK this screen
 * passes RESULT_OK on and closes. A shared text watcher, the visibility toggle and the submitting
 * flag keep the view state in step with the fields.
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
import com.e0575.job.base.BaseActivity;
import com.e0575.job.base.BaseActivityCallbacks;
import com.e0575.job.bean.Result;
import com.e0575.job.fragment.dialog.RegisterDialog;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.RequestParams;
import com.e0575.job.net.ResultObserver;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.InputFilterUtils;
import com.e0575.job.util.ThemeUtils;
import com.flyco.roundview.RoundTextView;

import io.reactivex.annotations.NonNull;

public class RegisterActivity extends BaseActivity implements BaseActivityCallbacks.CodeCallback {

    @BindView(R.id.left)
    ImageView     left;
    @BindView(R.id.et_phone)
    EditText      etPhone;
    @BindView(R.id.tv_next)
    RoundTextView tvNext;
    @BindView(R.id.iv_phone)
    ImageView     ivPhone;
    @BindView(R.id.et_password)
    EditText      etPassword;
    @BindView(R.id.iv_paseeword)
    ImageView     ivPaseeword;

    public static Intent newIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    /**
     * Starts true, so the password is shown as plain text when the screen opens.
     */
    private boolean passwordVisible = true;
    /**
     * Set only by onCallback; until then tv_next opens RegisterDialog instead of submitting.
     */
    private boolean codeVerified    = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must run before any field below is used, since every view reference is null
        // until then.
        ButterKnife.bind(this);

        // Filter and hint use the same AppConfig limits; with a minimum of 6 and a maximum of 16
        // the hint reads 设置6-16位数字与字母组合.
        InputFilterUtils.setMaxLength(etPassword, AppConfig.getPasswordMaxLength());
        etPassword.setHint("设置" + AppConfig.getPasswordMinLength() + "-" + AppConfig.getPasswordMaxLength() + "位数字与字母组合");

        // One watcher serves both fields, so an edit in either one re-evaluates the button and the
        // clear icon from the current text of both.
        SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateNextButton();
            }
        };

        etPhone.addTextChangedListener(simpleTextWatcher);
        etPassword.addTextChangedListener(simpleTextWatcher);
        // These two calls bring the icon, the transformation and the button in line with the
        // initial state before the user types anything.
        updatePasswordVisibility();
        updateNextButton();
    }

    /**
     * HideReturnsTransformationMethod only hides carriage returns, so the text stays readable;
     * PasswordTransformationMethod masks it.
     */
    public void updatePasswordVisibility() {
        if (passwordVisible) {//显示密码
            ivPaseeword.setImageResource(R.drawable.login_edit_yes);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivPaseeword.setImageResource(R.drawable.login_edit_no);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Enables next only when the phone has exactly 11 characters and the password reaches the
     * configured minimum. With a minimum of 6, an 11-character phone and the password abc12 stay
     * disabled, and typing one more password character enables the button. A 12-character phone
     * disables it again. The clear icon hides whenever the phone field is empty.
     */
    private void updateNextButton() {
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();

        if (phone.length() == 11 && password.length() >= AppConfig.getPasswordMinLength()) {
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
     * Applies the same enabled or greyed-out styling as updateNextButton, but takes it from the
     * given flag rather than from the field contents.
     */
    public void setNextButtonState(boolean success) {
        if (success) {
            tvNext.setClickable(true);
            tvNext.setEnabled(true);
            tvNext.getDelegate().setBackgroundColor(ColorUtils.getColor(this, ThemeUtils.getThemeColor()));
        } else {
            tvNext.setClickable(false);
            tvNext.setEnabled(false);
            tvNext.getDelegate().setBackgroundColor(ColorUtils.getColor(this, R.color.color_bb));
        }
    }

    public void submitRegister() {
        // guards against submitting twice while a request is running
        if (!submitting) {
            submitting = true;
            // The phone and password are read once into finals, so later edits do not change what
            // the success callback forwards to VerificationCodeActivity.
            final String phone = etPhone.getText().toString();
            final String password = etPassword.getText().toString();

            ApiClient.getInstance()
                    .request("user", "register", RequestParams.of("step", "check", "phone", phone, "password", password))
                    .compose(RxSchedulers.applySchedulers())
                    .doOnNext(new ResultObserver(getActivity()) {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {
                            onResult((Result) o);
                        }

                        public void onResult(@NonNull Result result) throws Exception {
                            // Only a success status moves on; any other status leaves the user on
                            // this screen with the form unchanged.
                            if (TextUtils.equals("success", result.status)) {
                                RegisterActivity.this.startActivityForResult(VerificationCodeActivity.createIntent(RegisterActivity.this.getActivity(), VerificationCodeActivity.registerType, phone, password), 201);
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
                    // The flag clears 200 ms after onComplete, so a tap within that window is still
                    // ignored.
                    tvNext.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            submitting = false;
                        }
                    }, 200);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 201 returning RESULT_OK, from the verification step, ends registration
        // here; a cancelled verification leaves the form as it was.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.left, R.id.tv_next, R.id.iv_phone, R.id.iv_paseeword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            // codeVerified decides between opening the dialog and submitting directly.
            case R.id.tv_next:
                if (codeVerified) {
                    submitRegister();
                } else {
                    RegisterDialog.newInstance().show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.iv_phone:
                // Clearing the text fires the watcher, which disables next and hides this icon
                // again.
                etPhone.setText("");
                break;
            case R.id.iv_paseeword:
                passwordVisible = !passwordVisible;
                updatePasswordVisibility();
                // Puts the cursor back at the end of the password after the transformation change.
                etPassword.setSelection(etPassword.length());
                break;
        }
    }

    @Override
    public void onCallback(String code) {
        // Marks the code step as done before submitting, so later taps on next skip the dialog.
        codeVerified = true;
        submitRegister();
    }

}
