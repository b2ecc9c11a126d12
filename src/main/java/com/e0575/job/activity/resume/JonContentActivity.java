/*
 * Edits a block of free text and returns it to the caller. The mode passed through newIntent picks
 * the title, hint text and, for mode 0 only, a length limit, while the second extra fills in
 * existing text for editing. The save action enables only when the field holds text, and tapping
 * it returns the text under "data1" with RESULT_OK. Going back finishes without setting any
 * result.
 */
package com.e0575.job.activity.resume;

import android.app.Activity;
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
import com.e0575.job.util.ButtonStateUtil;
import com.e0575.job.util.InputFilterUtils;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.KeyboardUtils;
import com.e0575.job.view.keyboard.utils.TextWatcherAdapter;

public class JonContentActivity extends BaseActivity {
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
    @BindView(R.id.te_content)
    EditText etContent;

    private String initialContent;
    private int mode;

    public static Intent newIntent(Context context, int mode, String initialContent) {
        Intent intent = new Intent(context, JonContentActivity.class);
        intent.putExtra("0", mode);
        intent.putExtra("1", initialContent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the flag is already set when the base class's onCreate
        // executes.
        setKeyboardEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jon_content);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mode = getIntent().getIntExtra("0", 0);
        initialContent = getIntent().getStringExtra("1");
        if (!TextUtils.isEmpty(initialContent)) {
            etContent.setText(initialContent);
            // Moves the cursor past the prefilled text so typing continues at the end.
            etContent.setSelection(etContent.getText().length());
        }
        if (mode == 0) {
            // Only mode 0 caps the length; the limit and texts come from AppConfig and are applied
            // without an emptiness check.
            InputFilterUtils.setMaxLength(etContent, AppConfig.getJobContentLimit());
            tvTitle.setText("工作内容");
            tvDescr.setText(AppConfig.getJobContentDescr());
            etContent.setHint(AppConfig.getJobContentHint());
        } else if (mode == 1) {
            tvTitle.setText("职位描述");
            String descr = AppConfig.getJobDescDescr();
            if (!TextUtils.isEmpty(descr)) {
                tvDescr.setText(descr);
            }
            String hint = AppConfig.getJobDescHint();
            if (!TextUtils.isEmpty(hint)) {
                etContent.setHint(hint);
            }
        }
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        etContent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSaveButton();

            }
        });
        // Focus and keyboard are requested after a 200 ms delay instead of at once.
        etContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();
                KeyboardUtils.showKeyboard(getActivity(), etContent);
            }
        }, 200);
        // Sets the starting state: with no initial content the length is 0, so saving starts
        // disabled until the first keystroke.
        updateSaveButton();
    }

    @OnClick({R.id.left, R.id.tv_right})
    public void onViewClicked(View view) {
        // Runs for both buttons, so the keyboard is closed whether the user leaves or saves.
        KeyboardUtils.hideKeyboard(getActivity(), etContent);
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent();
                // The raw text is returned unchanged, without trimming.
                intent.putExtra("data1", etContent.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    public void updateSaveButton() {
        // saving is allowed as soon as any text is entered
        boolean enable = etContent.getText().length() != 0;
        ButtonStateUtil.setEnabled(getActivity(), tvRight, enable);
    }
}
