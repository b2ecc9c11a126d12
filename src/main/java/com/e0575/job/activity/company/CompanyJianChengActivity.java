/*
 * Edits a company short name and returns it to the caller. Any existing name passed in the intent
 * extra "0" is pre-filled. A live counter shows the current length against the maximum from
 * AppConfig, which also caps input. The save button is enabled only while the field is non-empty.
 * Saving puts the text under "data1" with RESULT_OK before finishing.
 */
package com.e0575.job.activity.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.e0575.job.bean.setting.AppSetCompany;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.ButtonStateUtil;
import com.e0575.job.util.InputFilterUtils;
import com.e0575.job.util.KeyboardUtils;
import com.e0575.job.view.keyboard.utils.TextWatcherAdapter;

/**
 * 公司简称
 */
public class CompanyJianChengActivity extends BaseActivity {
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_descr)
    TextView tvDescr;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * Holds the starting name read from the intent; it is not used again after pre-filling.
     */
    private String shortName;

    public static Intent newIntent(Context context, String shortName) {
        Intent intent = new Intent(context, CompanyJianChengActivity.class);
        // Callers pass the current short name under the key "0", which initViews reads back.
        intent.putExtra("0", shortName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_jian_cheng);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");

        tvTitle.setText("公司简称");
        tvDescr.setText("可以是品牌名/知名产品名 , 例如 : 腾讯/肯德基");
        shortName = getIntent().getStringExtra("0");
        // When the starting name is non-empty, the cursor is placed at its end and the counter is
        // set to its length, so "abc" shows 3.
        if (!TextUtils.isEmpty(shortName)) {
            etName.setText(shortName);
            etName.setSelection(etName.getText().length());
            tvCount.setText(String.valueOf(etName.getText().length()));
        }

        AppSetCompany appSetCompany = AppConfig.getAppSetCompany();
        // If there is no company setting, no length cap is applied and the total label keeps its
        // layout text.
        if (appSetCompany != null) {
            // A maximum of 10 shows "/10" next to the count and limits input to 10 characters.
            tvTotal.setText("/" + String.valueOf(appSetCompany.shortNameMaxLength));
            InputFilterUtils.setMaxLength(etName, appSetCompany.shortNameMaxLength);
        }
        etName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                tvCount.setText(String.valueOf(etName.getText().length()));

                // The save button is enabled or disabled again on every edit, following whether
                // any text remains.
                ButtonStateUtil.setEnabled(getActivity(), tvRight, etName.getText().length() != 0);
            }
        });

        etName.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The field is made focusable here, before the focus request, and the keyboard
                // opens 200 ms after setup.
                etName.setFocusable(true);
                etName.setFocusableInTouchMode(true);
                etName.requestFocus();
                KeyboardUtils.showKeyboard(getActivity(), etName);
            }
        }, 200);
        // The pre-fill ran before the watcher was added, so the starting button state has to be
        // set by hand here.
        ButtonStateUtil.setEnabled(getActivity(), tvRight, etName.getText().length() != 0);
    }


    @OnClick({R.id.left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_right:
                // An empty field finishes without setting a result, so the caller receives
                // Android's default RESULT_CANCELED and no data.
                if (etName.getText().length() != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("data1", etName.getText().toString());
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }


}
