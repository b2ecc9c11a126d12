/*
 * Screen where a company user fills in a job posting and sends it to the server. Name,
 * description, location and industry come back from child screens started for a result and are
 * routed by request code in onActivityResult. City, experience, education and wage come from
 * bottom picker dialogs whose callbacks store the picked bean and write its name into the matching
 * label. One text watcher on all eight value labels calls updateSubmitState, so the next button
 * tracks whether every label holds text. submitJob builds the request from the stored beans and
 * labels, and the isRequesting flag blocks repeat submits until just after the request completes.
 */
package com.e0575.job.activity.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.activity.job.JobNameActivity;
import com.e0575.job.activity.resume.IntentionIndustryJobActivity;
import com.e0575.job.activity.resume.JonContentActivity;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.Result;
import com.e0575.job.bean.company.CompanyLocation;
import com.e0575.job.bean.setting.AppSetCompany;
import com.e0575.job.bean.setting.SubListBean;
import com.e0575.job.fragment.dialog.BottomPairPickerDialog;
import com.e0575.job.fragment.dialog.OptionPickerDialog;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.RequestParams;
import com.e0575.job.net.ResultObserver;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.ButtonStateUtil;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.RouteUtil;
import com.e0575.job.util.ThemeUtils;
import com.e0575.job.util.UserManager;
import com.e0575.job.view.keyboard.utils.TextWatcherAdapter;
import com.flyco.roundview.RoundTextView;


import java.util.HashMap;

public class PublishJobActivity extends BaseActivity {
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
    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    @BindView(R.id.ll_job_name)
    LinearLayout llJobName;
    @BindView(R.id.ll_jinyan)
    LinearLayout llJinyan;
    @BindView(R.id.ll_xueli)
    LinearLayout llXueli;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.tv_job_desc)
    TextView tvJobDesc;
    @BindView(R.id.ll_job_desc)
    LinearLayout llJobDesc;
    @BindView(R.id.tv_job_location)
    TextView tvJobLocation;
    @BindView(R.id.ll_job_location)
    LinearLayout llJobLocation;
    @BindView(R.id.tv_next)
    RoundTextView tvNext;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_jinyan)
    TextView tvJinyan;
    @BindView(R.id.tv_xueli)
    TextView tvXueli;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_job_type)
    TextView tvJobType;
    @BindView(R.id.ll_job_type)
    LinearLayout llJobType;
    @BindView(R.id.tv_job_city)
    TextView tvJobCity;
    /**
     * Raw "data1" string returned by the industry/type screen (request 214). It is passed back
     * into that screen when reopened and sent as the "industry" parameter.
     */
    private String industry;//所属行业
    /**
     * Set together with province from the pair picker's JSON callback. The names preselect the
     * picker on reopen, and only the city's value is submitted.
     */
    private SubListBean city;
    private SubListBean province;
    private AppSetCompany.WorkPositionOptonsBean.SubListBeanX workPositionOption;//工作岗位
    /**
     * Set only by the option picker callback. The values of all three options preselect that
     * dialog, and the values are what submitJob sends.
     */
    private SubListBean jinyanOption;
    private SubListBean xueliOption;
    private SubListBean moneyOption;
    /**
     * Parsed from the location screen's JSON result and serialized back to JSON to prefill that
     * screen when it is reopened.
     */
    private CompanyLocation location;
    /**
     * True from the start of submitJob until 200 ms after the request's onComplete; while true,
     * further submit taps do nothing.
     */
    private boolean isRequesting;

    /**
     * Explicit intent with no extras, so every field starts unset.
     */
    public static Intent newIntent(Context con) {
        return new Intent(con, PublishJobActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_job);
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Sets the title and the optional description; when AppConfig returns empty text, the layout's
     * own description text stays. It then wires the watchers, builds the clickable rules link and
     * sets the first button state.
     */
    private void initView() {
        tvTitle.setText("发布职位");
        String descr = AppConfig.getPublishJobDescr();
        if (!TextUtils.isEmpty(descr)) {
            tvDescr.setText(descr);
        }
        // One watcher is shared by eight labels. Any label change, including a setText from a
        // picker callback or a child-screen result, recomputes the button state.
        TextWatcherAdapter myTextWatcher = new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }
        };
        tvJobName.addTextChangedListener(myTextWatcher);
        tvJobDesc.addTextChangedListener(myTextWatcher);
        tvJobLocation.addTextChangedListener(myTextWatcher);
        tvJobType.addTextChangedListener(myTextWatcher);
        tvJobCity.addTextChangedListener(myTextWatcher);
        tvJinyan.addTextChangedListener(myTextWatcher);
        tvXueli.addTextChangedListener(myTextWatcher);
        tvMoney.addTextChangedListener(myTextWatcher);
        //设置字符串高亮
        String content = "发布职位即表示同意遵守【示例平台职位信息发布规则】" +
                " ,如违反规则将可能导致您的账号被锁定。";
        // The span runs from index 11, where "【" starts after the eleven leading characters, to 11
        // plus the bracketed text's length, so both brackets are part of the link.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // RouteUtil may return null for the rule URL, in which case the tap does nothing.
                final Intent intent = RouteUtil.getIntent(getActivity(), AppConfig.getPublishRuleUrl());
                if (intent != null) {
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the colour is set and super is not called, so the default ClickableSpan
                // underline is not applied.
                ds.setColor(ColorUtils.getColor(UserManager.getAppContext(), ThemeUtils.getThemeColor()));//设置文字颜色
            }
        }, 11, 11 + "【示例平台职位信息发布规则】".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableStringBuilder);
        // Sets the button state for the labels' initial contents before any input.
        updateSubmitState();
    }

    /**
     * The switch handles the screen and dialog launches. The experience, education and wage rows
     * have no case there and fall through to the shared option dialog below.
     */
    @OnClick({R.id.left, R.id.ll_job_name, R.id.ll_jinyan, R.id.ll_xueli, R.id.ll_money, R.id.ll_job_desc, R.id.ll_job_location, R.id.tv_next, R.id.ll_job_type, R.id.ll_job_city})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.ll_job_name:
                // Request codes 222, 213, 220 and 214 must match the cases in onActivityResult.
                // The current label text is passed so the child screen can prefill it.
                startActivityForResult(JobNameActivity.newIntent(getActivity(), 0, tvJobName.getText().toString()), 222);
                break;
            case R.id.ll_job_desc:
                startActivityForResult(JonContentActivity.newIntent(getActivity(), 1, tvJobDesc.getText().toString()), 213);
                break;
            case R.id.tv_next:
                submitJob();
                break;
            case R.id.ll_job_location:
                // With no location chosen yet, an empty string is passed instead of JSON.
                startActivityForResult(PublishJobLocationActivity.newIntent(getActivity(), location != null ? JsonUtil.toJson(location) : ""), 220);
                break;
            case R.id.ll_job_city:
                // The previous province and city names, or empty strings, let the picker preselect
                // the last choice.
                final BottomPairPickerDialog bottomPairPickerDialog = BottomPairPickerDialog.newInstance(4, province != null ? province.getName() : "", city != null ? city.getName() : "");
                bottomPairPickerDialog.setOnCityPickedListener(new BottomPairPickerDialog.OnCityPickedListener() {
                    @Override
                    public void onCityPicked(String provinceJson, String cityJson) {
                        // Both beans are replaced on each pick, but the label shows only the city
                        // name.
                        province = JsonUtil.fromJson(provinceJson, SubListBean.class);
                        city = JsonUtil.fromJson(cityJson, SubListBean.class);
                        tvJobCity.setText(city.getName());
                    }
                });
                bottomPairPickerDialog.show(getSupportFragmentManager(), "BottomBirListDialog");
                break;
            case R.id.ll_job_type:
                startActivityForResult(IntentionIndustryJobActivity.getStartIntent(getActivity(), 1, industry), 214);
                break;
        }
        if (view.getId() == R.id.ll_jinyan || view.getId() == R.id.ll_xueli || view.getId() == R.id.ll_money) {
            // Selects which list the shared dialog opens: experience 0, education 1, wage 2.
            // Tapping ll_xueli, for example, gives code 1. All three current values are passed so
            // each list can show its existing choice.
            int code = 0;
            if (view.getId() == R.id.ll_jinyan) {
                code = 0;
            } else if (view.getId() == R.id.ll_xueli) {
                code = 1;
            } else if (view.getId() == R.id.ll_money) {
                code = 2;
            }
            final OptionPickerDialog dialog = OptionPickerDialog.newInstance(code, jinyanOption != null ? jinyanOption.getValue() : "", xueliOption != null ? xueliOption.getValue() : "", moneyOption != null ? moneyOption.getValue() : "");
            dialog.setOnOptionPickedListener(new OptionPickerDialog.OnOptionPickedListener() {
                @Override
                public void onOptionPicked(SubListBean jinyan, SubListBean xueli, SubListBean money) {
                    // A null pick keeps the previous option and its label, so the submit state does
                    // not change for that field.
                    if (jinyan != null) {
                        jinyanOption = jinyan;
                        tvJinyan.setText(jinyanOption.getName());
                    }
                    if (xueli != null) {
                        xueliOption = xueli;
                        tvXueli.setText(xueliOption.getName());
                    }
                    if (money != null) {
                        moneyOption = money;
                        tvMoney.setText(moneyOption.getName());
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "PublishJobBottomDialog");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens are ignored, so the fields keep their earlier values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 222://选择职位
                    // An empty returned name leaves the old label in place.
                    String jobName = data.getStringExtra("data1");
                    if (!TextUtils.isEmpty(jobName)) {
                        tvJobName.setText(jobName);
                    }
                    break;
                case 213://选择职位描述
                    String jobDesc = data.getStringExtra("data1");
                    if (!TextUtils.isEmpty(jobDesc)) {
                        tvJobDesc.setText(jobDesc);
                    }
                    break;
                case 214://所属行业
                    // Unlike the other cases, an empty "data2" clears the type label, which
                    // disables the next button. industry is overwritten with "data1" even when
                    // that is null.
                    String industryString = data.getStringExtra("data1");
                    String jobString = data.getStringExtra("data2");
                    if (!TextUtils.isEmpty(jobString)) {
                        tvJobType.setText(jobString);
                    } else {
                        tvJobType.setText(null);
                    }
                    industry = industryString;

                    break;
                case 220:
                    String locationJson = data.getStringExtra("data1");
                    if (!TextUtils.isEmpty(locationJson)) {
                        // The label is address followed directly by the doorplate with no
                        // separator; for example, address "East Road" and doorplate "5" give "East
                        // Road5".
                        location = JsonUtil.fromJson(locationJson, CompanyLocation.class);
                        if (!TextUtils.isEmpty(location.doorplate)) {
                            tvJobLocation.setText(location.address + location.doorplate);
                        } else {
                            tvJobLocation.setText(location.address);
                        }

                    }
                    break;
            }

        }
    }

    /**
     * 发布职位
     */
    public void submitJob() {
        // The flag is set before the request starts, so a second tap during the network call is
        // dropped.
        if (!isRequesting) {
            isRequesting = true;
            // Reads jinyanOption, xueliOption, moneyOption, city and location directly, so it
            // depends on their pickers having set them first. The enabled button only shows that
            // the matching labels are non-empty.
            HashMap<String, String> params = RequestParams.of(
                    "workPostion", tvJobName.getText().toString(),//职位名称
                    "industry", industry,//所属行业
                    "workExperience", jinyanOption.getValue(),//工作经验：
                    "degree", xueliOption.getValue(),//学历要求：
                    "wageRange", moneyOption.getValue(),//工资范围：
                    "content", tvJobDesc.getText().toString(),//职位描述
                    "city", city.getValue());//公司岗位要求的城市
            if (!TextUtils.isEmpty(location.name)) {
                // With a place name, address and name are joined by "|"; for example, "East Road"
                // and "Hall" give "East Road|Hall".
                params.put("address", location.address + "|" + location.name);//公司地址
            } else {
                params.put("address", location.address);//公司地址
            }
            if (!TextUtils.isEmpty(location.doorplate)) {
                params.put("doorplate", location.doorplate);//公司门牌号
            }
            if (!TextUtils.isEmpty(String.valueOf(location.latitude))) {
                params.put("latitude", String.valueOf(location.latitude));
            }
            if (!TextUtils.isEmpty(String.valueOf(location.longitude))) {
                params.put("longitude", String.valueOf(location.longitude));
            }
            // The doOnNext ResultObserver checks the response status; on "success",
            // finishWithData("") closes the screen with a result. Any other status keeps the
            // screen open for another try.
            ApiClient.getInstance().request("job", "add", params)
                    .compose(RxSchedulers.applySchedulers())
                    .doOnNext(new ResultObserver<Result>(getActivity()) {
                        @Override
                        public void accept(@NonNull Result result) throws Exception {
                            if (TextUtils.equals("success", result.status)) {
                                finishWithData("");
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
                            // The flag is cleared 200 ms after completion through tvNext's
                            // handler, so taps arriving right after the response are still
                            // ignored.
                            tvNext.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isRequesting = false;
                                }
                            }, 200);
                        }
                    });
        }
    }

    public void updateSubmitState() {
        // True only when all eight labels are non-empty. If everything except the wage label is
        // filled, for example, the button is disabled.
        boolean enable = tvJobName.getText().length() != 0
                && tvJobType.getText().length() != 0
                && tvJobDesc.getText().length() != 0
                && tvJobLocation.getText().length() != 0
                && tvJinyan.getText().length() != 0
                && tvXueli.getText().length() != 0
                && tvMoney.getText().length() != 0
                && tvJobCity.getText().length() != 0;
        ButtonStateUtil.setEnabled(getActivity(), tvNext, enable);
    }

}
