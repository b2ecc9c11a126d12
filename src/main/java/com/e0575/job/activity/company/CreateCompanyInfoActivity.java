/*
 * Collects the details for a new company and returns them to the caller as JSON. The full name
 * comes in through the intent. The short name and the industry come back from two child screens
 * through onActivityResult, with request codes 203 and 204. The staff size is picked in a bottom
 * list dialog built from AppSetCompany.staffSizeOptions. One shared text watcher re-checks the
 * three picked fields on every change and toggles the next button. Tapping next packs everything
 * into a CreateCompanyInfo and returns it under "data1" with RESULT_OK.
 */
package com.e0575.job.activity.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.setting.AppSetCompany;
import com.e0575.job.bean.user.CreateCompanyInfo;
import com.e0575.job.fragment.dialog.BottomListDialogFragment;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.ButtonStateUtil;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.view.keyboard.utils.TextWatcherAdapter;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class CreateCompanyInfoActivity extends BaseActivity {

    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_descr)
    TextView tvDescr;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.ll_company_name)
    LinearLayout llCompanyName;
    @BindView(R.id.tv_company_type)
    TextView tvCompanyType;
    @BindView(R.id.ll_company_type)
    LinearLayout llCompanyType;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_company_count)
    LinearLayout llCompanyCount;
    @BindView(R.id.tv_next)
    RoundTextView tvNext;
    /**
     * Filled from extra "0", the value newIntent takes, and shown in tvName.
     */
    private String companyFullName;

    /**
     * Parsed from the JSON that the industry screen returns. Its name is shown in tvCompanyType,
     * and getValue() goes into the result.
     */
    public AppSetCompany.ChannelOptionsBean.SubListBean industry;
    /**
     * Value field of the chosen staff-size option. It starts at 0 and also picks which row the
     * dialog opens on.
     */
    public int staffSizeValue;

    public static Intent newIntent(Context context, String companyFullName) {
        Intent intent = new Intent(context, CreateCompanyInfoActivity.class);
        intent.putExtra("0", companyFullName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_company_info);
        ButterKnife.bind(this);
        // Must be read before initView, which writes it into tvName.
        companyFullName = getIntent().getStringExtra("0");
        initView();
    }

    private void initView() {
        tvTitle.setText("新建公司");
        tvDescr.setText("公司信息会被审核 , 请确保您输入信息真实有效。");
        tvName.setText(companyFullName);

        // Shared by the three fields, so it checks all of them whichever one changed. The button
        // is enabled only when none of them is empty.
        TextWatcherAdapter textWatcherAdapter = new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean empty = tvCompanyName.getText().length() == 0
                        || tvCompanyType.getText().length() == 0
                        || tvCount.getText().length() == 0;
                ButtonStateUtil.setEnabled(getActivity(), tvNext, !empty);
            }
        };
        tvCompanyName.addTextChangedListener(textWatcherAdapter);
        tvCompanyType.addTextChangedListener(textWatcherAdapter);
        tvCount.addTextChangedListener(textWatcherAdapter);
        // Starts disabled, as the fields are empty.
        ButtonStateUtil.setEnabled(getActivity(), tvNext, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The short-name screen returns plain text under "data1". Setting it fires the shared
        // watcher.
        if (requestCode == 203) {
            if(resultCode == RESULT_OK){
                String result = data.getStringExtra("data1");
                tvCompanyName.setText(result);
            }
        }
        if (requestCode == 204) {
            if(resultCode == RESULT_OK){
                String result = data.getStringExtra("data1");
                // The industry screen returns JSON under "data1", which is parsed into a
                // SubListBean before its name is shown.
                industry = JsonUtil.fromJson(result, AppSetCompany.ChannelOptionsBean.SubListBean.class);
                tvCompanyType.setText(industry.name);
            }
        }
    }

    @OnClick({R.id.left, R.id.ll_company_name, R.id.ll_company_type, R.id.ll_company_count, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.ll_company_name:
                // Passes the current short name, or "" if none is set, to the short-name screen.
                startActivityForResult(CompanyJianChengActivity.newIntent(getActivity(), !TextUtils.isEmpty(tvCompanyName.getText().toString()) ? tvCompanyName.getText().toString() : ""), 203);
                break;
            case R.id.ll_company_type:
                startActivityForResult(CompanyIndustryActivity.newIntent(getActivity()), 204);
                break;
            case R.id.ll_company_count:
                // If no company settings are stored, the tap does nothing.
                AppSetCompany appSetCompany = AppConfig.getAppSetCompany();
                if (appSetCompany != null) {
                    // The list is rebuilt on each open, in the same order as staffSizeOptions.
                    staffSizeNames = new ArrayList<>();
                    // The selected row is the last option whose value equals staffSizeValue, or 0
                    // if none matches. For values [10, 20, 50], staffSizeValue 20 gives index 1.
                    int index = 0;
                    for (int i = 0; i < appSetCompany.staffSizeOptions.size(); i++) {
                        staffSizeNames.add(appSetCompany.staffSizeOptions.get(i).name);
                        if (staffSizeValue == appSetCompany.staffSizeOptions.get(i).value) {
                            index = i;
                        }
                    }
                    // The cast holds because the list was just created as an ArrayList.
                    BottomListDialogFragment bottomListDialogFragment = BottomListDialogFragment.newInstance(0, (ArrayList<String>) staffSizeNames, index);
                    bottomListDialogFragment.setOnItemSelectedListener(new BottomListDialogFragment.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int selectedPosition, String selectedText) {
                            tvCount.setText(selectedText);
                            // The dialog's rows follow staffSizeOptions order, so the position
                            // maps straight back. Picking row 2 of [10, 20, 50] stores 50.
                            staffSizeValue = appSetCompany.staffSizeOptions.get(selectedPosition).value;
                        }
                    });
                    bottomListDialogFragment.show(getSupportFragmentManager(), "BottomListDialog");
                }
                break;
            case R.id.tv_next:
                // The staff size is sent as text, so a value of 20 becomes "20". The full name is
                // read back from tvName.
                CreateCompanyInfo createCompanyInfo = new CreateCompanyInfo(tvName.getText().toString(), tvCompanyName.getText().toString(), industry.getValue(), String.valueOf(staffSizeValue));
                Intent intent = new Intent();
                // Uses the same "data1" key that this screen reads from its own child screens.
                intent.putExtra("data1",JsonUtil.toJson(createCompanyInfo));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Row labels for the staff-size dialog, filled only when that dialog is opened.
     */
    private List<String> staffSizeNames;
}
