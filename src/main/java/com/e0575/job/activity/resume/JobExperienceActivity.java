/*
 * Collects the user's most recent work experience: company, start and end month, job type, skill
 * tags and a description. Company, job type, tags and description come from sub-screens launched
 * for a result, each with its own request code. Each of those sub-screens returns its value under
 * "data1". The two dates come from bottom dialogs. The next button is enabled only while company,
 * both dates and job type show text. Submitting posts the entry to the "resume"/"workadd" endpoint
 * and, on success, replaces the locally saved resume's work list with this one entry. It then
 * opens the advantage screen. Skipping also opens that screen, and a successful return from it
 * finishes this activity.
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
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.RequestParams;
import com.e0575.job.net.ResultObserver;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.Result;
import com.e0575.job.bean.setting.AppSetCompany;
import com.e0575.job.bean.user.Resume;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.fragment.dialog.BottomBirthDialog;
import com.e0575.job.util.ButtonStateUtil;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.UserManager;
import com.e0575.job.view.keyboard.utils.TextWatcherAdapter;
import com.flyco.roundview.RoundTextView;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JobExperienceActivity extends BaseActivity {
    public static Intent getStartIntent(Context context) {
        return new Intent(context, JobExperienceActivity.class);
    }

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
    @BindView(R.id.ll_company_name)
    LinearLayout llCompanyName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_job_date1)
    TextView tvJobDate1;
    @BindView(R.id.tv_job_date2)
    TextView tvJobDate2;
    @BindView(R.id.ll_job_type)
    LinearLayout llJobType;
    @BindView(R.id.tv_job_type)
    TextView tvJobType;
    @BindView(R.id.ll_job_tag)
    LinearLayout llJobTag;
    @BindView(R.id.tv_job_tag)
    TextView tvJobTag;
    @BindView(R.id.ll_job_content)
    LinearLayout llJobContent;
    @BindView(R.id.tv_job_content)
    TextView tvJobContent;
    @BindView(R.id.tv_next)
    RoundTextView tvNext;
    @BindView(R.id.ll_job_bottom)
    LinearLayout llJobBottom;
    @BindView(R.id.ll_job_bottom2)
    LinearLayout llJobBottom2;
    @BindView(R.id.ll_job_date)
    LinearLayout llJobDate;

    /**
     * The year and month fields are null until their dialog first reports a choice. The end fields
     * become empty strings when "至今" is picked.
     */
    private String startYear,startMonth,endYear,endMonth;
    /**
     * Assigned only from the job-type result (request 216). submit and the skill-tag screen both
     * read it, so a job type must have been chosen first.
     */
    private AppSetCompany.WorkPositionOptonsBean.SubListBeanX workPosition;
    private String startDate;
    private String endDate;
    /**
     * Set while a submit request is in flight, so repeat taps on next are ignored.
     */
    private boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_experience);
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews() {
        tvTitle.setText("最近一份工作经历");
        tvDescr.setText("99%的HR会关注您最近一份工作经历");
        tvRight.setText("跳过");
        tvRight.setVisibility(View.VISIBLE);

        // One shared watcher re-checks the next button whenever any of the four required fields
        // changes.
        TextWatcherAdapter textWatcherAdapter = new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextButton();
            }
        };
        tvCompanyName.addTextChangedListener(textWatcherAdapter);
        tvJobDate1.addTextChangedListener(textWatcherAdapter);
        tvJobDate2.addTextChangedListener(textWatcherAdapter);
        tvJobType.addTextChangedListener(textWatcherAdapter);
        // Sets the initial disabled state, since the watcher fires only on later edits.
        updateNextButton();
    }

    @OnClick({R.id.left, R.id.tv_job_date1, R.id.tv_job_date2, R.id.ll_job_date, R.id.ll_job_type, R.id.ll_job_tag, R.id.ll_job_content, R.id.ll_company_name, R.id.tv_next, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_job_date1:
                // Passes the previously chosen year and month to the dialog; these are null before
                // the first pick.
                BottomBirthDialog startDialog = BottomBirthDialog.newInstance(1, startYear, startMonth);
                startDialog.setOnBirthSelectedListener(new BottomBirthDialog.OnBirthSelectedListener() {
                    @Override
                    public void onBirthSelected(String year, String month) {
                        tvJobDate1.setText(year + "." + month);
                        startYear = year;
                        startMonth = month;
                        // Picking year Y and month M shows "Y.M" on screen, while the submitted
                        // date is stored as "Y-M".
                        startDate = startYear + "-" + startMonth;
                    }
                });
                startDialog.show(getSupportFragmentManager(), "BottomBirListDialog");
                break;
            case R.id.tv_job_date2:
                BottomBirthDialog endDialog = BottomBirthDialog.newInstance(2, endYear, endMonth);
                endDialog.setOnBirthSelectedListener(new BottomBirthDialog.OnBirthSelectedListener() {
                    @Override
                    public void onBirthSelected(String year, String month) {
                        // Choosing "至今" shows only that word and clears the end date. submit then
                        // leaves endDate out of the request.
                        if (TextUtils.equals(year, "至今")) {
                            tvJobDate2.setText(year);
                            endYear = "";
                            endMonth = "";
                            endDate = "";
                        } else {
                            tvJobDate2.setText(year + "." + month);
                            endYear = year;
                            endMonth = month;
                            endDate = endYear + "-" + endMonth;
                        }
                    }
                });
                endDialog.show(getSupportFragmentManager(), "BottomBirListDialog2");
                break;
            case R.id.ll_job_type:
                // Request codes tie each sub-screen to its branch in onActivityResult: 216 job
                // type, 215 skill tags, 213 description, 210 company and 217 advantage screen.
                startActivityForResult(JobTypeActivity.newIntent(getActivity(), 0), 216);
                break;
            case R.id.ll_job_tag:
                startActivityForResult(SkillTagActivity.createIntent(getActivity(), JsonUtil.toJson(workPosition)), 215);
                break;
            case R.id.ll_job_content:
                startActivityForResult(JonContentActivity.newIntent(getActivity(), 0, tvJobContent.getText().toString()), 213);
                break;
            case R.id.ll_company_name:
                startActivityForResult(ResumeSchoolActivity.createIntent(getActivity(), 2, tvCompanyName.getText().toString()), 210);
                break;
            case R.id.tv_right:
                // Skipping goes straight to the advantage screen without saving anything here.
                startActivityForResult(AdvantageActivity.createIntent(getActivity()), 217);
                break;
            case R.id.tv_next:
                submit();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Every handled branch reads from data, so an OK result is
        // expected to carry an intent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 210:
                    String companyName = data.getStringExtra("data1");
                    if (!TextUtils.isEmpty(companyName)) {
                        tvCompanyName.setText(companyName);
                    }
                    break;
                case 216:
                    String jobTypeJson = data.getStringExtra("data1");
                    if (!TextUtils.isEmpty(jobTypeJson)) {
                        // The job type comes back as JSON and is kept whole, so its value can be
                        // submitted and it can be passed on to the skill-tag screen.
                        workPosition = JsonUtil.fromJson(jobTypeJson, AppSetCompany.WorkPositionOptonsBean.SubListBeanX.class);
                        tvJobType.setText(workPosition.getName());
                        if (workPosition.getSkillTags() != null) {
                            llJobBottom.setVisibility(View.VISIBLE);
                        } else {
                            llJobBottom.setVisibility(View.GONE);
                        }
                        llJobBottom2.setVisibility(View.VISIBLE);
                        // The tags row is shown only when the new job type has skill tags. Any
                        // tags picked for a previous job type are cleared.
                        tvJobTag.setText(null);
                    }
                    break;
                case 215:
                    String skillTags = data.getStringExtra("data1");
                    tvJobTag.setText(skillTags);
                    break;
                case 213:
                    String jobContent = data.getStringExtra("data1");
                    if (!TextUtils.isEmpty(jobContent)) {
                        tvJobContent.setText(jobContent);
                    }
                    break;
                case 217:
                    // Once the advantage screen returns OK, this screen finishes with empty data,
                    // whether it was reached by skipping or after a successful submit.
                    finishWithData("");
                    break;
            }
        }
    }

    public void submit() {

        // Guards against double submission; the flag is cleared only from onComplete below.
        if (submitting) {
            return;
        }
        submitting = true;

        // These locals capture the values at submit time for the result callback. Without them,
        // the callback would see whatever the fields hold when the response arrives.
        String company = tvCompanyName.getText().toString();
        String startDate = this.startDate;
        String workPosition = this.workPosition.getValue();
        String endDate = this.endDate;
        String skillTags = tvJobTag.getText().toString();
        String descr = tvJobContent.getText().toString();

        // Company, start date and job type are always sent. End date, tags and description are
        // added only when non-empty.
        HashMap<String, String> reqParam = RequestParams.of("company", tvCompanyName.getText().toString(),
                "startDate", this.startDate, "workPosition", this.workPosition.getValue());
        if (!TextUtils.isEmpty(this.endDate)) {
            reqParam.put("endDate", this.endDate);
        }
        if (tvJobTag.getText().length() != 0) {
            reqParam.put("skillTags", tvJobTag.getText().toString());
        }
        if (tvJobContent.getText().length() != 0) {
            reqParam.put("descr", tvJobContent.getText().toString());
        }
        ApiClient.getInstance().request("resume", "workadd", reqParam)
                .compose(RxSchedulers.applySchedulers())
                .doOnNext(new ResultObserver<Result>(getActivity()) {
                    @Override
                    public void handleResult(@NonNull Result result) throws Exception {
                        // Only a "success" status updates local data. The resume's work list is
                        // replaced by a one-item list, not appended to, and then saved.
                        if (TextUtils.equals("success", result.status)) {
                            //更新本地UserData
                            UserData userData = UserManager.getUserData();
                            Resume resume = userData.getResume();
                            List<Resume.WorkInfosBean> list = new ArrayList<>();
                            Resume.WorkInfosBean workInfosBean = new Resume.WorkInfosBean();
                            workInfosBean.setCompany(company);
                            workInfosBean.setStartDate(startDate);
                            workInfosBean.setEndDate(endDate);
                            workInfosBean.setWorkPosition(workPosition);
                            workInfosBean.setSkillTags(skillTags);
                            workInfosBean.setDescr(descr);
                            list.add(workInfosBean);
                            resume.setWorkInfos(list);
                            UserManager.saveUserData(userData);

                            //以下是界面跳转
                            startActivityForResult(AdvantageActivity.createIntent(JobExperienceActivity.this.getActivity()), 217);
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
                // Allow another submit shortly after the request ends
                tvNext.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitting = false;
                    }
                }, 200);
            }
        });
    }

    public void updateNextButton() {
        // Tags and description are optional and play no part in enabling the button.
        boolean enable = tvCompanyName.getText().length() != 0
                && tvJobDate1.getText().length() != 0
                && tvJobDate2.getText().length() != 0
                && tvJobType.getText().length() != 0;
        ButtonStateUtil.setEnabled(getActivity(), tvNext, enable);
    }



}
