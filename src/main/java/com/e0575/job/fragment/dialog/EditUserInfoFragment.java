/*
 * A centered dialog edits a saved reply phrase: mode 0 adds a new one and mode 1 edits one passed
 * in. The field is capped at 200 characters, and a counter shows the current length against that
 * cap. The left button is relabeled save and the right one send. Each button sends the trimmed
 * text to the host activity's FragCallbackListener with a code chosen by mode and button, then
 * closes. Arguments come from newInstance, setupView fills the views, and the click handler reads
 * the mode that setupView stored.
 */
package com.e0575.job.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.listener.SimpleTextWatcher;
import com.e0575.job.base.BaseActivityCallbacks;
import com.e0575.job.bean.other.FragCallback;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.InputFilterUtils;
import com.e0575.job.util.KeyboardUtils;

public class EditUserInfoFragment extends BaseActivityCallbacks {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_yes)
    TextView tvYes;
    /**
     * Shows the fixed "/max" half of the counter, while tvCount shows the live length.
     */
    @BindView(R.id.tv_toltal)
    TextView tvToltal;
    /**
     * Becomes 200 in modes 0 and 1; the default of 30 is never applied to the field, because only
     * those two modes set a filter.
     */
    private int maxLength = 30;
    private int mode;

    public static EditUserInfoFragment newInstance(String info, int mode) {
        EditUserInfoFragment fragment = new EditUserInfoFragment();
        Bundle bundle = new Bundle();
        // The starting text is stored under "0" and the mode under "1". A null or empty text
        // leaves the field blank.
        bundle.putString("0", info);
        bundle.putInt("1", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && getActivity() != null) {
            dialog.getWindow().setBackgroundDrawable(null);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.dimAmount = 0.5f;
            // The width is the screen width minus twice ColorUtils.dp2px(24). For example, a
            // 1080px screen with dp2px(24) giving 72 yields 1080 - 144 = 936px.
            params.width = ColorUtils.getScreenWidth() - ColorUtils.dp2px(24) * 2;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
            dialog.setCanceledOnTouchOutside(false);
            // The back key closes the dialog, but a touch outside does not.
            dialog.setCancelable(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window asks for the soft keyboard to be visible when the dialog first appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }


    @Override
    protected void setupView(AlertDialog.Builder editdialog) {
        Bundle arguments = getArguments();

        String content = arguments.getString("0");
        mode = arguments.getInt("1");
        // Modes 0 and 1 set up the views identically and differ only in the titles and in the
        // codes sent on click.
        if (mode == 0) {
            maxLength = 200;
            InputFilterUtils.setMaxLength(etContent, maxLength);
            tvTitle.setText("新增常用语");
            etContent.setHint("输入您的常用回复，请不要填写QQ、微信等联系方式或广告信息，否则系统将封禁您的账号");
            tvToltal.setText("/" + maxLength);
            tvNo.setText("保存");
            tvYes.setText("发送");
        } else if (mode == 1) {
            maxLength = 200;
            InputFilterUtils.setMaxLength(etContent, maxLength);
            tvTitle.setText("编辑常用语");
            etContent.setHint("输入您的常用回复，请不要填写QQ、微信等联系方式或广告信息，否则系统将封禁您的账号");
            tvToltal.setText("/" + maxLength);
            tvNo.setText("保存");
            tvYes.setText("发送");
        }
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
            // The cursor is placed after the prefilled text, ready for appending.
            etContent.setSelection(etContent.length());
        }

        // The watcher is added after setText, so the prefill does not trigger it; the explicit
        // updateCount() below covers the initial value.
        etContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateCount();
            }
        });
        updateCount();
        // About 200 ms after setup, focus and the keyboard are requested again on the field, on
        // top of the window's soft input mode.
        etContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();
                KeyboardUtils.showKeyboard(getActivity(), etContent);
            }
        }, 200);
    }

    public void updateCount() {
        if (mode == 0) {
            // The count is the raw length including spaces, not the trimmed length. Outside modes
            // 0 and 1 the counter is left unchanged.
            tvCount.setText(String.valueOf(etContent.getText().length()));
        } else if (mode == 1) {
            tvCount.setText(String.valueOf(etContent.getText().length()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_edit_user_info;
    }


    @OnClick({R.id.tv_no, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no:
                // Codes: mode 0 save gives 1, mode 0 send gives 2, mode 1 save gives 3, mode 1
                // send gives 4. The length check uses the untrimmed text, so input of spaces only
                // is sent as an empty string. The host activity must implement
                // FragCallbackListener, or the cast throws.
                if (mode == 0 && etContent.getText().length() != 0) {
                    ((FragCallbackListener) getActivity()).onFragCallback(new FragCallback(1, etContent.getText().toString().trim()));
                    dismiss();
                } else if (mode == 1 && etContent.getText().length() != 0) {
                    ((FragCallbackListener) getActivity()).onFragCallback(new FragCallback(3, etContent.getText().toString().trim()));
                    dismiss();
                }
                break;
            case R.id.tv_yes:
                if (mode == 0 && etContent.getText().length() != 0) {
                    ((FragCallbackListener) getActivity()).onFragCallback(new FragCallback(2, etContent.getText().toString().trim()));
                    dismiss();
                } else if (mode == 1 && etContent.getText().length() != 0) {
                    ((FragCallbackListener) getActivity()).onFragCallback(new FragCallback(4, etContent.getText().toString().trim()));
                    dismiss();
                }
                break;

        }
    }
}
