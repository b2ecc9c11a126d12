/*
 * Edits the self-assessment text of a resume, then moves on to the career objective step. onCreate
 * binds the views and sets up the text field from AppConfig: description, hint and maximum length.
 * It then asks the server for a recommended assessment, which appears in a bottom panel that the
 * refresh control can reload. While the user types, a character counter and the next button's
 * enabled state track the text. The next button sends the text to the server. On success the saved
 * user data is updated and CareerObjectiveActivity starts with request code 212. When that
 * activity returns RESULT_OK, this screen finishes too.
 */
package com.e0575.job.activity.resume;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.RequestParams;
import com.e0575.job.net.ResultObserver;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.Result;
import com.e0575.job.bean.resume.Advantage;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.thirdparty.rounded_image_view.RoundedImageView;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.ButtonStateUtil;
import com.e0575.job.util.ImageLoader;
import com.e0575.job.util.InputFilterUtils;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.UserManager;
import com.e0575.job.view.keyboard.utils.TextWatcherAdapter;
import com.flyco.roundview.RoundTextView;

import io.reactivex.annotations.NonNull;

public class AdvantageActivity extends BaseActivity {


    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_descr)
    TextView tvDescr;
    @BindView(R.id.tv_top_bottom_title_count)
    TextView tvTopBottomTitleCount;
    @BindView(R.id.tv_top_bottom_title_total)
    TextView tvTopBottomTitleTotal;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.ic_bottom_icon)
    RoundedImageView icBottomIcon;
    @BindView(R.id.tv_bottom_name)
    TextView tvBottomName;
    @BindView(R.id.ll_bottom_refresh)
    LinearLayout llBottomRefresh;
    @BindView(R.id.tv_bottom_content)
    TextView tvBottomContent;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_next)
    RoundTextView tvNext;
    @BindView(R.id.divider_bottom)
    View divider_bottom;
    @BindView(R.id.fl_bottom)
    FrameLayout fl_bottom;
    /**
     * Guards against double submission. submitAssessment sets it, and it is cleared 200 ms after
     * the request completes.
     */
    private boolean isSubmitting;

    public static Intent createIntent(Context context) {
        return new Intent(context, AdvantageActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_advantage);
        ButterKnife.bind(this);

        initView();
        loadRecommendation();
    }


    /**
     * Requests resume/assessmentrecommend and handles the reply in doOnNext, while the subscriber
     * itself does nothing. A status other than "success" leaves the panel as it was.
     */
    private void loadRecommendation() {
        ApiClient.getInstance().request("resume", "assessmentrecommend")
                .compose(RxSchedulers.applySchedulers())
                .doOnNext(new ResultObserver<Result>(getActivity()) {
                    @Override
                    public void handleResult(@NonNull Result result) throws Exception {
                        if (TextUtils.equals("success", result.status)) {
                            Advantage advantage = JsonUtil.fromJson(result.data, Advantage.class);
                            // A null result or an empty assessment hides both the divider and the
                            // panel. Only a non-empty assessment shows them.
                            if (advantage != null && !TextUtils.isEmpty(advantage.getAssessment())) {
                                divider_bottom.setVisibility(View.VISIBLE);
                                fl_bottom.setVisibility(View.VISIBLE);
                                showAdvantage(advantage);

                            } else {
                                divider_bottom.setVisibility(View.GONE);
                                fl_bottom.setVisibility(View.GONE);
                            }

                        }
                    }
                })
                .subscribe(new EmptyObserver());
    }

    /**
     * Called only after the caller has made fl_bottom visible. Here the inner llBottom is shown
     * and filled with the avatar, the name and the text.
     */
    private void showAdvantage(Advantage advantage) {
        llBottom.setVisibility(View.VISIBLE);
        ImageLoader.load(advantage.getUserHeadPortraitUrl(), icBottomIcon);
        tvBottomName.setText(advantage.getUserName());
        tvBottomContent.setText(advantage.getAssessment());
    }


    private void initView() {
        tvTitle.setText("我的优势");
        String itemDescr = AppConfig.getAssessmentDescr();
        // With an empty configured description, tvDescr keeps its layout text. The hint below
        // follows the same rule.
        if (!TextUtils.isEmpty(itemDescr)) {
            tvDescr.setText(itemDescr);
        }

        // The input limit and the shown total come from the same config value, so they match. With
        // a limit of 200 and 35 characters typed, tvCount shows "35" and tvTotal shows "/200".
        InputFilterUtils.setMaxLength(etContent, AppConfig.getAssessmentMaxLength());
        tvTotal.setText("/" + AppConfig.getAssessmentMaxLength());

        String itemPlaceholder = AppConfig.getAssessmentHint();
        if (!TextUtils.isEmpty(itemPlaceholder)) {
            etContent.setHint(itemPlaceholder);
        }

        // onTextChanged runs on every edit, including paste and deletion, so the counter and the
        // button never lag the text.
        TextWatcherAdapter watcher = new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextButton();

                tvCount.setText(String.valueOf(etContent.getText().length()));
            }
        };
        etContent.addTextChangedListener(watcher);


        // Sets the button before any typing, so it starts disabled while the field is empty.
        updateNextButton();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 212 is the request code used when submitAssessment starts
                // CareerObjectiveActivity. Other codes and non-OK results are ignored, and this
                // screen stays open.
                case 212:

                    finishWithData("");
                    break;
            }
        }
    }


    @OnClick({R.id.left, R.id.ll_bottom_refresh, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.ll_bottom_refresh:
                // Repeats the recommendation request, and the reply replaces the panel's content.
                loadRecommendation();
                break;
            case R.id.tv_next:
                submitAssessment();
                break;
        }
    }

    public void submitAssessment() {

        // A tap while a request is in flight, or within 200 ms after it ends, is dropped.
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;


        // The text is read once before the async call, so the request and the saved user data hold
        // the same value even if the field changes meanwhile.
        final String assessment = etContent.getText().toString();

        ApiClient.getInstance().request("resume", "assessmentadd",
                RequestParams.of("assessment", assessment))
                .compose(RxSchedulers.applySchedulers())
                .doOnNext(new ResultObserver<Result>(getActivity()) {
                    @Override
                    public void handleResult(@NonNull Result result) throws Exception {

                        if (TextUtils.equals("success", result.status)) {

                            // Keeps the locally saved user data in step with the assessment the
                            // server accepted.
                            UserData userData = UserManager.getUserData();
                            userData.getResume().setAssessment(assessment);
                            UserManager.saveUserData(userData);

                            // Request code 212 is what onActivityResult matches to close this
                            // screen when the next step succeeds.
                            startActivityForResult(CareerObjectiveActivity.newIntent(getActivity()), 212);
                            ResumeHelper.refresh();
                        }
                    }
                })
                .subscribe(new EmptyObserver<Result>() {
                    @Override
                    protected void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Keeping the guard raised for 200 ms after completion stops a tap that
                        // arrives as the request ends from submitting again.
                        tvNext.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isSubmitting = false;
                            }
                        }, 200);
                    }
                });
    }


    public void updateNextButton() {
        // Tests length only, so text made only of spaces still enables the button. For example, "
        // " has length 1.
        boolean enable = etContent.getText().length() != 0;
        ButtonStateUtil.setEnabled(getActivity(), tvNext, enable);
    }


}
