/*
 * Lets the user edit one email address and hands it back to the calling screen. newIntent stores
 * the starting address under extra "0". initView fills the field with it, shows a live character
 * count, applies the length limit and help text from app settings, and focuses the field after a
 * short delay. Tapping save returns the text under "data1" with RESULT_OK, while the back arrow
 * closes without setting a result.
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
import com.e0575.job.bean.setting.AppSetHr;
import com.e0575.job.bean.setting.UserSet;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.InputFilterUtils;
import com.e0575.job.util.KeyboardUtils;
import com.e0575.job.view.keyboard.utils.TextWatcherAdapter;

public class CreateCompanyEmailActivity extends BaseActivity {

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
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Starting address read from extra "0". It is null or empty when the caller passed none, and
     * then the field starts empty.
     */
    String email;

    public static Intent newIntent(Context context, String email) {
        Intent intent = new Intent(context, CreateCompanyEmailActivity.class);
        intent.putExtra("0", email);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_company_email);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        tvTitle.setText("接收简历邮箱");
        tvDescr.setText(" 例如 : hr@abc.com");

        email = getIntent().getStringExtra("0");
        if (!TextUtils.isEmpty(email)) {
            etName.setText(email);
            // Moves the cursor to the end of the filled-in text. The count is set by hand here
            // because the watcher is added only further down, after this setText.
            etName.setSelection(etName.getText().length());
            tvCount.setText(String.valueOf(etName.getText().length()));
        }
        // Without user settings, neither the total label nor the length limit is set, so this
        // method puts no cap on input.
        UserSet userSet = AppConfig.getUserSet();
        if (userSet != null) {
            // With emailMaxLength 50, the label reads "/50".
            tvTotal.setText("/" + String.valueOf(userSet.emailMaxLength));
            InputFilterUtils.setMaxLength(etName, userSet.emailMaxLength);
        }
        AppSetHr appSetHr = AppConfig.getAppSetHr();
        if (appSetHr != null) {
            tvContent.setText(appSetHr.emailEditPageDescr);
        }
        etName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Uses the field's full length, not count, because count is only the number of
                // characters just inserted.
                tvCount.setText(String.valueOf(etName.getText().length()));
            }
        });
        // The focus request and keyboard call run 200 ms later on the UI thread, after onCreate
        // has returned.
        etName.postDelayed(new Runnable() {
            @Override
            public void run() {
                etName.setFocusable(true);
                etName.setFocusableInTouchMode(true);
                etName.requestFocus();
                KeyboardUtils.controlKeyboard(getActivity(), etName);
            }
        }, 200);
    }

    @OnClick({R.id.left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_right: {
                Intent i = new Intent();
                // An empty field yields an empty string under "data1", so the extra is always
                // present.
                if (etName.getText().length() == 0) {
                    i.putExtra("data1", "");
                } else {
                    i.putExtra("data1", etName.getText().toString());
                }
                // The result must be set before finish so the caller receives it.
                setResult(RESULT_OK, i);
                KeyboardUtils.controlKeyboard(getActivity(), etName);
                finish();
                break;
            }
        }
    }
}
