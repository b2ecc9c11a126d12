/*
 * Collects one education entry for the resume (school, degree, an optional major and a start/end
 * date range) and submits it as the resume "eduadd" request. School and major are picked in
 * ResumeSchoolActivity under request codes 208 and 209. The degree comes from a bottom list built
 * from AppConfig.getResumeSet(), and the dates come from a paired picker that also fills startDate
 * and endDate. One shared text watcher re-evaluates the next button after every field change. On a
 * successful submit the entry is cached in the local user data and the job experience step starts
 * with request code 211; when that step returns RESULT_OK, this screen finishes too.
 */
package com.e0575.job.activity.resume;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.Result;
import com.e0575.job.bean.setting.ResumeSet;
import com.e0575.job.bean.user.Resume;
import com.e0575.job.bean.user.UserData;
import com.e0575.job.fragment.dialog.BottomListDialogFragment;
import com.e0575.job.fragment.dialog.BottomPairPickerDialog;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.RequestParams;
import com.e0575.job.net.ResultObserver;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.ButtonStateUtil;
import com.e0575.job.util.ResumeHelper;
import com.e0575.job.util.UserManager;
import com.e0575.job.view.keyboard.utils.TextWatcherAdapter;
import com.flyco.roundview.RoundTextView;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 教育经历
 */
public class EducationExperienceActivity extends BaseActivity {

    /*申请学位*/
    @BindView(R.id.ll_education)
    LinearLayout llEducation;
    @BindView(R.id.ll_zhuanye)
    LinearLayout llZhuanye;
    @BindView(R.id.ll_school)
    LinearLayout llSchool;
    /*专业*/
    @BindView(R.id.ll_profession)
    LinearLayout llProfession;
    @BindView(R.id.ll_profession_date)
    LinearLayout llProfessionDate;
    /*下一步*/
    @BindView(R.id.tv_next)
    RoundTextView tvNext;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_descr)
    TextView tvDescr;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_profession_date)
    TextView tvProfessionDate;

    /**
     * Raw start and end values from the date picker, null until a range is picked. They are sent
     * to the server and passed back to the picker as its initial range.
     */
    private String startDate;
    private String endDate;
    /**
     * Degree option last chosen in the list dialog, set in the same callback that fills
     * tvEducation. Its value, not its displayed name, is what gets submitted as "degree".
     */
    private ResumeSet.EduDegreeOptionsBean selectedDegree;

    public static Intent createIntent(Context context) {
        return new Intent(context, EducationExperienceActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_experience);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("教育经历");
        tvDescr.setText("详细的教育经历能为简历加分哦");
        // A single watcher is shared by all four fields, so any edit recomputes the button state.
        TextWatcher textWatcher = new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextButton();
            }
        };
        tvSchool.addTextChangedListener(textWatcher);
        tvEducation.addTextChangedListener(textWatcher);
        tvProfession.addTextChangedListener(textWatcher);
        tvProfessionDate.addTextChangedListener(textWatcher);
        // Initial evaluation, since no text change has happened yet when the screen opens.
        updateNextButton();
    }

    @OnClick({R.id.left, R.id.ll_school, R.id.ll_education, R.id.ll_profession, R.id.ll_profession_date, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.ll_school:
                // Mode 0 of ResumeSchoolActivity, with the current text passed as a starting
                // value. The picked name comes back in onActivityResult under request code 208.
                startActivityForResult(ResumeSchoolActivity.createIntent(getActivity(), 0, tvSchool.getText().toString()), 208);
                break;
            case R.id.ll_education:
                final ResumeSet resumeSet = AppConfig.getResumeSet();
                // Without a cached resume set the tap does nothing.
                if (resumeSet != null) {
                    List<String> list = new ArrayList<>();
                    // Row preselected in the dialog. It stays 0 when no degree was chosen yet;
                    // otherwise it becomes the position whose value matches selectedDegree, so a
                    // match on the third option gives index 2.
                    int index = 0;
                    for (int i = 0; i < resumeSet.getEduDegreeOptions().size(); i++) {
                        list.add(resumeSet.getEduDegreeOptions().get(i).getName());
                        if (selectedDegree != null && TextUtils.equals(selectedDegree.getValue(), resumeSet.getEduDegreeOptions().get(i).getValue())) {
                            index = i;
                        }
                    }
                    BottomListDialogFragment listDialogFragment = BottomListDialogFragment.newInstance(1, (ArrayList) list, index);
                    listDialogFragment.setOnItemSelectedListener(new BottomListDialogFragment.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int position, String selectName) {
                            tvEducation.setText(selectName);
                            selectedDegree = resumeSet.getEduDegreeOptions().get(position);
                            // The major row is shown only when the chosen degree has
                            // isSelectProfessional == 1. Hiding it does not clear tvProfession, but
                            // a hidden major is not submitted.
                            llZhuanye.setVisibility(selectedDegree.getIsSelectProfessional() == 1 ? View.VISIBLE : View.GONE);
                        }
                    });
                    listDialogFragment.show(getSupportFragmentManager(), "BottomListDialog");
                }
                break;
            case R.id.ll_profession:
                // Same picker as the school row but in mode 1, answering under request code 209.
                startActivityForResult(ResumeSchoolActivity.createIntent(getActivity(), 1, tvProfession.getText().toString()), 209);
                break;
            case R.id.ll_profession_date:
                BottomPairPickerDialog pickerDialog = BottomPairPickerDialog.newInstance(1, startDate, endDate);
                pickerDialog.setOnCityPickedListener(new BottomPairPickerDialog.OnCityPickedListener() {
                    @Override
                    public void onCityPicked(String startTime, String endTime) {
                        // The label joins both values with a hyphen, so start X and end Y show as
                        // X-Y.
                        tvProfessionDate.setText(startTime + "-" + endTime);
                        startDate = startTime;
                        endDate = endTime;
                    }
                });
                pickerDialog.show(getSupportFragmentManager(), "BottomBirListDialog2");
                break;
            case R.id.tv_next:
                submitEducation();
                break;
        }
    }

    public void submitEducation() {
        // submitting is the in-flight flag. Further taps are ignored until it is cleared
        // 200 ms after the request completes.
        if (!submitting) {
            submitting = true;
            // Every input is captured into a final local before the request, so the success
            // handler caches exactly what was sent even if the fields change while it is in
            // flight.
            final String school = tvSchool.getText().toString();
            // selectedDegree is assigned in the same dialog callback that fills tvEducation, whose
            // text updateNextButton requires.
            final String value = selectedDegree.getValue();
            // A hidden major row sends an empty string even if tvProfession still holds an earlier
            // pick.
            final String professional = llZhuanye.getVisibility() == View.VISIBLE ? tvProfession.getText().toString() : "";
            final String endTime = endDate;
            final String startTime = startDate;
            HashMap<String, String> params = RequestParams.of("school", school, "degree",
                    value, "professional", professional,
                    "startDate", startTime, "endDate", endTime);
            ApiClient.getInstance().request("resume", "eduadd", params)
                    .compose(RxSchedulers.applySchedulers())
                    .doOnNext(new ResultObserver(getActivity()) {

                        public void handleResult(@NonNull Result result) throws Exception {
                            if (TextUtils.equals("success", result.status)) {
                                UserData userData = UserManager.getUserData();
                                Resume resume = userData.getResume();
                                // The cached resume's education list is replaced by a new
                                // one-element list holding this entry, not appended to.
                                List<Resume.EduInfosBean> infosBeen = new ArrayList<>();
                                Resume.EduInfosBean eduInfosBean = new Resume.EduInfosBean();
                                eduInfosBean.setSchool(school);
                                eduInfosBean.setDegree(value);
                                eduInfosBean.setProfessional(professional);
                                eduInfosBean.setStartDate(startTime);
                                eduInfosBean.setEndDate(endTime);
                                infosBeen.add(eduInfosBean);
                                resume.setEduInfos(infosBeen);
                                UserManager.saveUserData(userData);
                                // Next resume step. Its RESULT_OK under code 211 makes this screen
                                // finish as well.
                                startActivityForResult(JobExperienceActivity.getStartIntent(getActivity()), 211);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves every field unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 208:
                    String school = data.getStringExtra("data1");
                    // An empty result keeps the previous school text.
                    if (!TextUtils.isEmpty(school)) {
                        tvSchool.setText(school);
                    }
                    break;
                case 209:
                    String profession = data.getStringExtra("data1");
                    if (!TextUtils.isEmpty(profession)) {
                        tvProfession.setText(profession);
                    }
                    break;
                case 211:
                    // Finishes with an empty payload once the following step reports success.
                    finishWithData("");
                    break;
            }
        }
    }

    public void updateNextButton() {
        // The major is not required even when its row is visible. Only school, degree and date
        // range must be non-empty.
        boolean enabled = tvSchool.getText().length() != 0 && tvEducation.getText().length() != 0 && tvProfessionDate.getText().length() != 0;
        ButtonStateUtil.setEnabled(getActivity(), tvNext, enabled);
    }
}
