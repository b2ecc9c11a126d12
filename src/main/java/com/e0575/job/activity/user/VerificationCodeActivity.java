/*
 * Runs the SMS code step for either registration or password recovery, chosen by a type passed in
 * the launching Intent. onCreate reads the phone and password extras, wires a hidden EditText
 * whose text is mirrored one character at a time into four display boxes, and immediately requests
 * a code. A successful send starts a countdown that keeps the resend link disabled until it runs
 * out. Submitting sends the typed code with the phone and password, and on success the screen
 * returns RESULT_OK and closes. The sending and submitting flags stop overlapping requests of each
 * kind.
 */
package com.e0575.job.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.Result;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.RequestParams;
import com.e0575.job.net.ResultObserver;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.KeyboardUtils;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.ThemeUtils;
import com.e0575.job.view.keyboard.utils.TextWatcherAdapter;
import com.flyco.roundview.RoundTextView;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;

public class VerificationCodeActivity extends BaseActivity {

    /**
     * Type values that pick the request set in sendCode and submitCode; 0 is also the default when
     * the Intent carries no type.
     */
    public static int registerType = 0;
    public static int findPasswordType = 1;//找回密码

    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.et_bg)
    EditText etBg;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_next)
    RoundTextView tvNext;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_title_desc)
    TextView tv_title_desc;

    private int type;
    private String phone;
    private String password;
    private CountDownTimer countDownTimer;

    /**
     * The extras use the keys "-1", "0" and "1", which must match the reads in onCreate.
     */
    public static Intent createIntent(Context context, int type, String phone, String password) {
        Intent intent = new Intent(context, VerificationCodeActivity.class);
        intent.putExtra("-1", type);
        intent.putExtra("0", phone);
        intent.putExtra("1", password);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verification_code);
        ButterKnife.bind(this);

        type = getIntent().getIntExtra("-1", 0);
        phone = getIntent().getStringExtra("0");
        password = getIntent().getStringExtra("1");

        tv_title_desc.setText("已向您的手机 " + phone + " 发送验证码");

        // The resend link starts disabled; only startCountdown turns it back on, once a send has
        // succeeded and its countdown reaches its end.
        tv_status.setEnabled(false);
        tv_status.setClickable(false);

        // Each character typed into the hidden field goes to the box at the same position, and
        // emptied positions are cleared. For "73", tv1 shows 7, tv2 shows 3, and tv3 and tv4 are
        // blank. Only lengths from zero to four have a branch.
        etBg.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);

                if (editable.length() == 0) {
                    tv1.setText("");
                    tv2.setText("");
                    tv3.setText("");
                    tv4.setText("");
                } else if (editable.length() == 1) {
                    tv1.setText(editable.toString().substring(0, 1));
                    tv2.setText("");
                    tv3.setText("");
                    tv4.setText("");
                } else if (editable.length() == 2) {
                    tv1.setText(editable.toString().substring(0, 1));
                    tv2.setText(editable.toString().substring(1, 2));
                    tv3.setText("");
                    tv4.setText("");
                } else if (editable.length() == 3) {
                    tv1.setText(editable.toString().substring(0, 1));
                    tv2.setText(editable.toString().substring(1, 2));
                    tv3.setText(editable.toString().substring(2, 3));
                    tv4.setText("");
                } else if (editable.length() == 4) {
                    tv1.setText(editable.toString().substring(0, 1));
                    tv2.setText(editable.toString().substring(1, 2));
                    tv3.setText(editable.toString().substring(2, 3));
                    tv4.setText(editable.toString().substring(3, 4));
                }

                // Runs on every edit, so the next button is enabled exactly while the field holds
                // four characters.
                updateNextButton();
            }
        });

        // Applies the disabled look once at startup, before any text is typed.
        updateNextButton();

        // Focus and the soft keyboard are requested 200 ms later through the field's post queue,
        // not during onCreate itself.
        etBg.postDelayed(new Runnable() {
            @Override
            public void run() {
                etBg.setFocusable(true);
                etBg.setFocusableInTouchMode(true);
                etBg.requestFocus();
                KeyboardUtils.showKeyboard(getActivity(), etBg);
            }
        }, 200);

        // A code is requested as soon as the screen opens, with no user tap.
        sendCode();
    }

    //发送验证码
    public boolean sending = false;

    /**
     * sending blocks a second request while one is still in flight. It is set back to false in onComplete.
     */
    public void sendCode() {
        if (!sending) {
            sending = true;

            HashMap<String, String> params = null;
            if (type == registerType) {
                params = RequestParams.of("c", "user", "a", "register", "step", "sendYzm", "phone", phone);
            } else if (type == findPasswordType) {
                params = RequestParams.of("c", "user", "a", "findpassword", "step", "sendYzm", "phone", phone);
            }

            ApiClient.getInstance().request(params).compose(RxSchedulers.applySchedulers()).doOnNext(new ResultObserver(getActivity()) {
                @Override
                public void handleResult(@NonNull Result result) throws Exception {
                    if (TextUtils.equals("success", result.status)) {
                        // The server's surplusShowLeftTime value is the number of seconds the
                        // resend link stays disabled.
                        int time = JsonUtil.getInt(result.data, "surplusShowLeftTime");
                        startCountdown(time);
                    }
                }
            }).subscribe(new EmptyObserver<Result>() {
                @Override
                public void onComplete() {
                    super.onComplete();

                    sending = false;
                }
            });
        }
    }


    /**
     * submitting is the submit guard here. It is cleared 200 ms after onComplete runs, so taps inside
     * that window are ignored.
     */
    public void submitCode() {
        if (!submitting) {
            submitting = true;

            HashMap<String, String> params = null;
            if (type == registerType) {
                // Registration sends step insert with the password under "password". Recovery
                // sends step update with the same value under "newPassword". Both send the four
                // typed characters as yzm.
                params = RequestParams.of("c", "user", "a", "register", "step", "insert", "phone", phone, "password", password, "yzm", etBg.getText().toString());
            } else if (type == findPasswordType) {
                params = RequestParams.of("c", "user", "a", "findpassword", "step", "update", "phone", phone, "newPassword", password, "yzm", etBg.getText().toString());
            }

            // Registration completes in handleResult below. Password recovery completes in
            // onResult, and only when nextAction is closeUserFindPasswordPage. Both paths hide the
            // keyboard and return RESULT_OK.
            ApiClient.getInstance().request(params).compose(RxSchedulers.applySchedulers()).doOnNext(new ResultObserver(getActivity(), new ResultObserver.ResultCallback() {
                @Override
                public void onResult(Result result) {
                    if (TextUtils.equals("success", result.status)) {
                        if (type == findPasswordType) {
                            String nextAction = JsonUtil.getString(result.data, "nextAction");
                            if (TextUtils.equals(nextAction, "closeUserFindPasswordPage")) {
                                KeyboardUtils.hideKeyboard(getActivity(), etBg);
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }
                }
            }) {
                @Override
                public void handleResult(@NonNull Result result) throws Exception {
                    if (TextUtils.equals("success", result.status)) {
                        if (type == registerType) {
                            // The UserData parsed from result.data is stored through ResumeHelper
                            // before the screen closes.
                            ResumeHelper.saveUser(JsonUtil.fromJson(result.data, UserData.class), 1);
                            KeyboardUtils.hideKeyboard(getActivity(), etBg);
                            setResult(RESULT_OK);
                            finish();
                        } else if (type == findPasswordType) {

                        }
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

    /**
     * Enabled means the theme colour; disabled means color_bb. The view is made unclickable as
     * well as disabled.
     */
    private void updateNextButton() {
        if (etBg.getText().toString().length() == 4) {
            tvNext.setEnabled(true);
            tvNext.setClickable(true);
            tvNext.getDelegate().setBackgroundColor(ColorUtils.getColor(getActivity(), ThemeUtils.getThemeColor()));
        } else {
            tvNext.setEnabled(false);
            tvNext.setClickable(false);
            tvNext.getDelegate().setBackgroundColor(ColorUtils.getColor(getActivity(), R.color.color_bb));
        }
    }


    /**
     * tv_status asks for a new code, tv_next submits the typed code, and left closes the screen
     * without setting a result.
     */
    @OnClick({R.id.tv_status, R.id.tv_next, R.id.left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_status:
                sendCode();
                break;
            case R.id.tv_next:
                submitCode();
                break;
            case R.id.left:
                finish();
                break;
        }
    }

    /**
     * Any running timer is cancelled first, so only one countdown updates tv_status at a time.
     */
    protected void startCountdown(int seconds) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // The total is seconds plus 1.1 s, ticking each second. With 60 the timer runs 61100 ms.
        // The first tick gives s = 61 and shows (60); the text counts down to (1) at s = 2, and at
        // s = 1 the link is enabled again as a plain resend label.
        countDownTimer = new CountDownTimer(seconds * 1000 + 1100, 1000) {
            public void onTick(long millisUntilFinished) {
                int s = (int) (millisUntilFinished / 1000);
                if (s == 1 || s == 0) {
                    // The null checks on getActivity guard each view update made from a timer
                    // tick.
                    if (getActivity() != null) {
                        tv_status.setEnabled(true);
                        tv_status.setClickable(true);
                        tv_status.setText("重新发送");
                        tv_status.setTextColor(ColorUtils.getColor(getActivity(), ThemeUtils.getThemeColor()));
                    }
                } else {
                    if (getActivity() != null) {
                        tv_status.setEnabled(false);
                        tv_status.setClickable(false);
                        tv_status.setText("重新发送(" + String.valueOf(s - 1) + ")");
                        tv_status.setTextColor(ColorUtils.getColor(getActivity(), R.color.color_99));
                    }
                }
            }

            // Nothing happens at finish, because the last tick with s equal to 1 has already
            // re-enabled the link.
            public void onFinish() {
            }

        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops further ticks from updating tv_status once the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
