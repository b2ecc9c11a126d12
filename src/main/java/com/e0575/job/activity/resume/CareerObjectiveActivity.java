/*
 * Collects a job seeker's career objective (current status, expected position, industry, city and
 * wage range) and sends it to the server as one "resume"/"intentionadd" request. Status, city and
 * wage are chosen in bottom dialogs, and position and industry in activities started for a result.
 * Each choice is kept in a private field and also written into one of five label TextViews. A text
 * watcher shared by those labels rechecks whether all five are non-empty and enables the next
 * button to match. On a successful response the same values are copied into the locally saved
 * resume before the screen finishes.
 */
package com.e0575.job.activity.resume;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.ResultObserver;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.Result;
import com.e0575.job.bean.setting.ResumeSet;
import com.e0575.job.bean.user.Resume;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.fragment.dialog.BottomPairPickerDialog;
import com.e0575.job.fragment.dialog.BottomListDialogFragment;
import com.e0575.job.util.UserManager;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.ButtonStateUtil;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.net.RequestParams;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.view.keyboard.utils.TextWatcherAdapter;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 求职意向
 */
public class CareerObjectiveActivity extends BaseActivity {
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
    @BindView(R.id.tv_job_status)
    TextView tvJobStatus;
    @BindView(R.id.ll_job_status)
    LinearLayout llJobStatus;
    @BindView(R.id.tv_expect_job)
    TextView tvExpectJob;
    @BindView(R.id.ll_expect_job)
    LinearLayout llExpectJob;
    @BindView(R.id.tv_expect_job_type)
    TextView tvExpectJobType;
    @BindView(R.id.ll_expect_job_type)
    LinearLayout llExpectJobType;
    @BindView(R.id.tv_expect_job_city)
    TextView tvExpectJobCity;
    @BindView(R.id.ll_expect_job_city)
    LinearLayout llExpectJobCity;
    @BindView(R.id.tv_expect_job_money)
    TextView tvExpectJobMoney;
    @BindView(R.id.ll_expect_job_money)
    LinearLayout llExpectJobMoney;
    @BindView(R.id.tv_next)
    RoundTextView tvNext;

    /**
     * Builds a plain explicit intent with no extras, so the screen starts with every selection
     * empty.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, CareerObjectiveActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds the views, and binding must come before
        // initView, which reads the bound fields.
        setContentView(R.layout.activity_career_objective);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("求职意向");
        tvDescr.setText("根据求职意向为您推荐相关职位");
        //监听文本变化，调整按钮状态
        TextWatcherAdapter textWatcherAdapter = new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshSubmitState();
            }
        };
        // One watcher instance is shared by all five labels, so any setText from a dialog or
        // activity result, including setText(null), reruns the enable check.
        tvJobStatus.addTextChangedListener(textWatcherAdapter);
        tvExpectJob.addTextChangedListener(textWatcherAdapter);
        tvExpectJobType.addTextChangedListener(textWatcherAdapter);
        tvExpectJobCity.addTextChangedListener(textWatcherAdapter);
        tvExpectJobMoney.addTextChangedListener(textWatcherAdapter);
        //初始化调整按钮状态
        refreshSubmitState();
    }

    /**
     * Single click handler for the back arrow, the five selection rows and the next button; the
     * binding class routes each of these clicks here.
     */
    @OnClick({R.id.left, R.id.ll_job_status, R.id.ll_expect_job, R.id.ll_expect_job_type, R.id.ll_expect_job_city, R.id.ll_expect_job_money, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.ll_job_status:
                List<String> jobStatusSelects = new ArrayList<>();
                // Options come from AppConfig; when it has no ResumeSet, the row does nothing and
                // no dialog appears.
                final ResumeSet resumeSet = AppConfig.getResumeSet();
                if (resumeSet != null) {
                    final List<ResumeSet.NowStatusOptionsBean> statusOptions = resumeSet.getNowStatusOptions();
                    // Stays 0 when nothing has been chosen yet or the previous value matches no
                    // option, so the dialog then opens on the first entry. Example: if the stored
                    // value equals the third option's value, initPosition ends at 2.
                    int initPosition = 0;
                    for (int i = 0; i < statusOptions.size(); i++) {
                        jobStatusSelects.add(statusOptions.get(i).getName());
                        if (nowStatusOption != null && TextUtils.equals(nowStatusOption.getValue(), statusOptions.get(i).getValue()))
                            initPosition = i;
                    }
                    // The cast relies on jobStatusSelects having been created as an ArrayList
                    // above.
                    BottomListDialogFragment statusDialog = BottomListDialogFragment.newInstance(2, (ArrayList<String>) jobStatusSelects, initPosition);
                    statusDialog.setOnItemSelectedListener(new BottomListDialogFragment.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int position, String val) {
                            tvJobStatus.setText(val);
                            // position indexes statusOptions because the dialog list was built from
                            // it in the same order.
                            nowStatusOption = statusOptions.get(position);
                        }
                    });
                    statusDialog.show(getSupportFragmentManager(), "BottomListDialog");
                }
                break;
            case R.id.ll_expect_job:
                // Request code 218 is matched in onActivityResult, which stores the returned id in
                // workPositionId.
                startActivityForResult(ExpectJobActivity.createIntent(getActivity()), 218);
                break;
            case R.id.ll_expect_job_type:
                // The result comes back under request code 214 and fills industryId.
                Intent intent = IntentionIndustryJobActivity.getStartIntent(getActivity(), 0);
                startActivityForResult(intent, 214);
                break;
            case R.id.ll_expect_job_city:
                // The previously chosen names, or empty strings, are passed so the picker can open
                // at the current selection.
                BottomPairPickerDialog cityDailog = BottomPairPickerDialog.newInstance(2, selectedCity != null ? selectedCity.getName() : "", selectedSubCity != null ? selectedSubCity.getName() : "");
                cityDailog.setOnCityPickedListener(new BottomPairPickerDialog.OnCityPickedListener() {
                    @Override
                    public void onCityPicked(String data1, String data2) {
                        // Both picker results arrive as JSON strings. Only the second one's name
                        // is shown and only its value is submitted, while selectedCity is kept so
                        // the picker can be reopened at the same place.
                        selectedCity = JsonUtil.fromJson(data1, ResumeSet.CityOptionsBean.SubListBean.class);
                        selectedSubCity = JsonUtil.fromJson(data2, ResumeSet.CityOptionsBean.SubListBean.class);
                        tvExpectJobCity.setText(selectedSubCity.getName());
                    }
                });
                cityDailog.show(getSupportFragmentManager(), "BottomBirListDialog");
                break;
            case R.id.ll_expect_job_money:
                BottomPairPickerDialog wageDialog = BottomPairPickerDialog.newInstance(3, minWage != null ? minWage.getName() : "", maxWage != null ? maxWage.getName() : "");
                wageDialog.setOnCityPickedListener(new BottomPairPickerDialog.OnCityPickedListener() {
                    @Override
                    public void onCityPicked(String data1, String data2) {
                        minWage = JsonUtil.fromJson(data1, ResumeSet.WageOptionsBean.class);
                        // When the minimum wage's value is 0, its name is shown on its own and
                        // maxWage is cleared; submit matches this by sending 0 for both bounds.
                        if (minWage.getValue() == 0) {
                            tvExpectJobMoney.setText(minWage.getName());
                            maxWage = null;
                        } else {
                            maxWage = JsonUtil.fromJson(data2, ResumeSet.WageOptionsBean.class);
                            // With a minimum name A and a maximum name B, the label reads "A - B".
                            tvExpectJobMoney.setText(minWage.getName() + " - " + maxWage.getName());
                        }
                    }
                });
                wageDialog.show(getSupportFragmentManager(), "BottomBirListDialog2");
                break;
            case R.id.tv_next:
                submit();
                break;
            default:
        }
    }

    /**
     * Expects nowStatusOption, selectedSubCity and minWage to be set, and maxWage as well when
     * minWage's value is not 0; the handlers above fill these fields.
     */
    public void submit() {
        // 防止重复提交
        if (submitting) return;
        // Cleared only from onComplete, 200 ms later, so taps during the request and shortly after
        // it are ignored.
        submitting = true;
        // Values are copied into finals so that the success callback saves exactly what was sent,
        // even if the fields change in the meantime.
        final String nowStatus = nowStatusOption.getValue();
        final String workPosition = workPositionId;
        final String industry = industryId;
        final String city = selectedSubCity.getValue();
        // These stay "0" in the no-maximum case; otherwise they are replaced by the numeric wage
        // values below.
        String minText = "0", maxText = "0";

        HashMap<String, String> params = RequestParams.of("nowStatus",
                nowStatusOption.getValue(), "workPosition", workPositionId, "industry", industryId, "city", selectedSubCity.getValue());
        // Example: a minWage value of 3 and a maxWage value of 5 send wageMinNum "3" and
        // wageMaxNum "5" and save the same strings into the resume; a minWage value of 0 sends and
        // saves "0" for both.
        if (minWage.getValue() == 0) {
            params.put("wageMinNum", "0");
            params.put("wageMaxNum", "0");
        } else {
            params.put("wageMinNum", String.valueOf(minWage.getValue()));
            params.put("wageMaxNum", String.valueOf(maxWage.getValue()));
            minText = String.valueOf(minWage.getValue());
            maxText = String.valueOf(maxWage.getValue());
        }

        final String wageMinNum = minText;
        final String wageMaxNum = maxText;
        // The result handler runs in doOnNext, before the EmptyObserver subscriber receives the
        // item; the subscriber only handles the timing of the submitting flag.
        ApiClient.getInstance().request("resume", "intentionadd", params).compose(RxSchedulers.applySchedulers()).doOnNext(new ResultObserver(getActivity()) {
            @Override
            public void handleResult(Result result) throws Exception {
                // Any status other than "success" leaves the local resume untouched and keeps the
                // screen open.
                if (TextUtils.equals("success", result.status)) {
                    // Updates the cached user's resume in place and saves it, so other code that
                    // reads UserManager sees the new objective without reloading.
                    UserData userData = UserManager.getUserData();
                    Resume resume = userData.getResume();
                    resume.setNowStatus(nowStatus);
                    resume.setWorkPosition(workPosition);
                    resume.setIndustry(industry);
                    resume.setCity(city);
                    resume.setWageMinNum(wageMinNum);
                    resume.setWageMaxNum(wageMaxNum);
                    UserManager.saveUserData(userData);
                    // Finishes with an empty result string and then asks ResumeHelper to refresh.
                    finishWithData("");
                    ResumeHelper.refresh();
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
                // Posting through the next button's view runs the reset on the UI thread, where
                // clicks are handled.
                tvNext.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitting = false;
                    }
                }, 200);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns are ignored, which leaves both the ids and the labels as they were.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 218:
                    String pid = data.getStringExtra("data1");
                    String name = data.getStringExtra("data2");
                    if (!TextUtils.isEmpty(name)) {
                        tvExpectJob.setText(name);
                    }
                    // Assigned even when no name came back, in which case the label keeps its
                    // previous text.
                    workPositionId = pid;
                    break;
                case 214:
                    industryId = data.getStringExtra("data1");
                    String name2 = data.getStringExtra("data2");
                    if (!TextUtils.isEmpty(name2)) {
                        tvExpectJobType.setText(name2);
                    } else tvExpectJobType.setText(null);
                    break;
            }
    }

    public void refreshSubmitState() {
        // Uses the non-short-circuit & so all five lengths are always read; the result is true
        // only when every label has text.
        boolean enable = tvJobStatus.getText().length() != 0 & tvExpectJob.getText().length() != 0
                & tvExpectJobType.getText().length() != 0 & tvExpectJobCity.getText().length() != 0
                & tvExpectJobMoney.getText().length() != 0;
        ButtonStateUtil.setEnabled(getActivity(), tvNext, enable);
    }

    /**
     * The chosen status option; it preselects the status dialog and supplies nowStatus.
     */
    private ResumeSet.NowStatusOptionsBean nowStatusOption;
    /**
     * The position id returned under request code 218.
     */
    private String workPositionId;
    /**
     * The industry id returned under request code 214.
     */
    private String industryId;
    /**
     * The first level of the city pair; it is used only to reopen the picker at the same place.
     */
    private ResumeSet.CityOptionsBean.SubListBean selectedCity;
    /**
     * The second level of the city pair; its value is sent as city.
     */
    private ResumeSet.CityOptionsBean.SubListBean selectedSubCity;
    /**
     * The lower wage choice; when its value is 0, maxWage is null.
     */
    private ResumeSet.WageOptionsBean minWage;
    /**
     * The upper wage choice; it is null when minWage's value is 0 or nothing has been picked.
     */
    private ResumeSet.WageOptionsBean maxWage;
}
