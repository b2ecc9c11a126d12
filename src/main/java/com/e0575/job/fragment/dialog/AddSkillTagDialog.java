/*
 * A small dialog asks the user for one line of text: a custom tag in mode 0, or a custom job name
 * in mode 1. The title, hint and length cap for the field depend on that mode. The host activity
 * receives the typed text through its CodeCallback and the dialog then closes. show() reuses a
 * fragment already registered under TAG, so repeated calls do not stack copies.
 */
package com.e0575.job.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.base.BaseActivityCallbacks;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.InputFilterUtils;
import com.e0575.job.util.KeyboardUtils;

public class AddSkillTagDialog extends BaseActivityCallbacks {

    /**
     * Key for findFragmentByTag and for the add transaction in show(); both must use the same
     * string for reuse to work.
     */
    public static String TAG = "AddSkillTagDialog";

    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_yes)
    TextView tvYes;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 0 means tag and 1 means job name; read from the arguments in setupView. Any other value
     * leaves the layout's title and hint and applies no length filter.
     */
    private int mode;


    public static AddSkillTagDialog newInstance(int mode) {
        final Bundle args = new Bundle();
        // The mode is kept in the fragment arguments rather than a field, so it is still there
        // when the fragment is recreated.
        args.putInt("0", mode);
        final AddSkillTagDialog fragment = new AddSkillTagDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_skill_tag;
    }

    @Override
    public void onStart() {
        // The window attributes are changed after super.onStart(), when the dialog window exists:
        // a fixed 238dp width, wrapped height and 50% dim.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && getActivity() != null) {
            dialog.getWindow().setBackgroundDrawable(null);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.dimAmount = 0.5f;
            params.width = ColorUtils.dp2px(238);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
            // Neither the back key nor an outside touch closes the dialog, so the only ways out
            // are the two buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    @Override
    protected void setupView(AlertDialog.Builder addskilltagdialog) {
        // Assumes the fragment was built by newInstance; with no arguments, getArguments() is null
        // and this line throws.
        mode = getArguments().getInt("0");

        if (mode == 0) {
            tvTitle.setText("自定义标签");
            etContent.setHint("输入标签（最多可输入" + AppConfig.getTagMaxLength() + "个字)");
            InputFilterUtils.setMaxLength(etContent, AppConfig.getTagMaxLength());
        } else if (mode == 1) {
            tvTitle.setText("自定义职位");
            etContent.setHint("输入职位（最多可输入" + AppConfig.getJobNameMaxLength() + "个字)");
            InputFilterUtils.setMaxLength(etContent, AppConfig.getJobNameMaxLength());
        }
        // The keyboard opens on the field straight away.
        KeyboardUtils.showKeyboard(getActivity(), etContent);
    }

    public static AddSkillTagDialog show(Context context, int mode) {
        // The context must be a FragmentActivity, or the cast throws ClassCastException.
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        AddSkillTagDialog dialog = (AddSkillTagDialog) fm.findFragmentByTag(TAG);
        // A fragment already found under TAG is returned with its original mode, so the mode
        // passed in is ignored in that case.
        if (dialog == null) {
            dialog = newInstance(mode);
        }
        if (!((FragmentActivity) context).isFinishing() && dialog != null && !dialog.isAdded()) {
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state; an activity that is finishing, or a dialog that is already added, gets no
            // transaction.
            fm.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
        }
        return dialog;
    }

    @OnClick({R.id.tv_no, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no:
                dismiss();
                break;
            case R.id.tv_yes:
                // Empty input keeps the dialog open. The text is not trimmed, so spaces alone are
                // passed on.
                if (etContent.getText().length() != 0) {
                    ((CodeCallback) getActivity()).onCallback(etContent.getText().toString());
                    dismiss();
                }
                break;

        }
    }
}
