/*
 * Edits a job's work location and hands it back to the caller as JSON. A CompanyLocation arrives
 * as JSON in extra "0" and is shown by its name, or by its address when the name is empty, with
 * its doorplate in an edit box. Tapping the location row opens SelectLocationActivity with request
 * code 221, and onActivityResult swaps in the picked location. The `location` field is shared by
 * setupViews, onActivityResult and the save click. One text watcher on both the location label and
 * the doorplate box keeps the save button state and the doorplate count current.
 */
package com.e0575.job.activity.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.company.CompanyLocation;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.ButtonStateUtil;
import com.e0575.job.util.InputFilterUtils;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.view.keyboard.utils.TextWatcherAdapter;

public class PublishJobLocationActivity extends BaseActivity {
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
    @BindView(R.id.tv_company_location)
    TextView tvCompanyLocation;
    @BindView(R.id.ll_company_location)
    LinearLayout llCompanyLocation;
    @BindView(R.id.et_company_menpai)
    EditText etCompanyMenpai;
    @BindView(R.id.ll_company_menpai)
    LinearLayout llCompanyMenpai;
    @BindView(R.id.tv_company_menpai_count)
    TextView tvCompanyMenpaiCount;
    @BindView(R.id.tv_company_menpai_total)
    TextView tvCompanyMenpaiTotal;
    /**
     * Parsed from the launch extra or replaced by a pick; save writes the doorplate into it and
     * serialises it, so save needs it set.
     */
    private CompanyLocation location;


    /**
     * 生成一个将要跳转到本 Activity 的 Intent
     *
     * @param context 来自的 context
     * @return Intent
     */
    public static Intent newIntent(Context context, String json) {
        Intent intent = new Intent(context, PublishJobLocationActivity.class);
        // Key "0" must match the read in setupViews.
        intent.putExtra("0", json);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_job_location);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        // With no or empty JSON, location stays null and the label keeps its layout text, so the
        // save button state then rests on that text alone.
        final String json = getIntent().getStringExtra("0");
        if (!TextUtils.isEmpty(json)) {
            location = JsonUtil.fromJson(json, CompanyLocation.class);
            // Name is preferred for display; e.g. a location with an empty name and address "X
            // Road" shows "X Road".
            if (!TextUtils.isEmpty(location.name)) {
                tvCompanyLocation.setText(location.name);
            } else {
                tvCompanyLocation.setText(location.address);
            }
            if (!TextUtils.isEmpty(location.doorplate)) {
                etCompanyMenpai.setText(location.doorplate);
                // Puts the cursor after the restored doorplate so typing appends to it.
                etCompanyMenpai.setSelection(etCompanyMenpai.getText().length());
            }
        }
        tvTitle.setText("工作地点");
        // When the configured description is empty, the layout's own text for tv_descr is kept.
        final String recruitLocationDesc = AppConfig.getLocationDescription();
        if (!TextUtils.isEmpty(recruitLocationDesc)) {
            tvDescr.setText(recruitLocationDesc);
        }
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        // One watcher serves both views, so a change to either re-checks the save button and
        // recounts the doorplate box.
        TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSaveButton();
                tvCompanyMenpaiCount.setText(String.valueOf(etCompanyMenpai.getText().length()));
            }
        };
        // The label changes only through code (initial load or a pick), and watching it lets a
        // pick enable save without any typing.
        tvCompanyLocation.addTextChangedListener(textWatcher);
        etCompanyMenpai.addTextChangedListener(textWatcher);
        // The same AppConfig limit feeds the filter and the total label, e.g. a limit of 50 shows
        // "/50".
        InputFilterUtils.setMaxLength(etCompanyMenpai, AppConfig.getAddressMaxLength());
        tvCompanyMenpaiTotal.setText("/" + AppConfig.getAddressMaxLength());
        // Sets the initial button state and doorplate count, since the watcher fires only on later
        // text changes.
        updateSaveButton();
        tvCompanyMenpaiCount.setText(String.valueOf(etCompanyMenpai.getText().length()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave location and the label unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // location picked in SelectLocationActivity
            case 221:
                // Reads the picked location's JSON from extra "data1".
                final String json = data.getStringExtra("data1");
                if (!TextUtils.isEmpty(json)) {
                    // The whole object is replaced, so a doorplate held in the old object is
                    // dropped; the edit box still holds its text, and save writes that back when
                    // non-empty.
                    location = JsonUtil.fromJson(json, CompanyLocation.class);
                    if (!TextUtils.isEmpty(location.name)) {
                        tvCompanyLocation.setText(location.name);
                    } else {
                        tvCompanyLocation.setText(location.address);
                    }
                }
                break;
            default:
                break;
        }

    }

    @OnClick({R.id.left, R.id.ll_company_location, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.ll_company_location:
                // Request code 221 must match the case in onActivityResult.
                startActivityForResult(SelectLocationActivity.newIntent(getActivity()), 221);
                break;
            case R.id.tv_right:
                // An empty doorplate box leaves location.doorplate as it already was rather than
                // clearing it.
                if (etCompanyMenpai.getText().length() != 0) {
                    location.doorplate = etCompanyMenpai.getText().toString();
                }
                finishWithData(JsonUtil.toJson(location));
                break;
        }
    }

    public void updateSaveButton() {
        // Save is enabled only while the location label has text, e.g. after a load or a pick.
        boolean isSelect = (tvCompanyLocation.getText().length() != 0);
        ButtonStateUtil.setEnabled(getActivity(), tvRight, isSelect);
    }
}
