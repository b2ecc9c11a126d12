/*
 * Adds a tab row to PickerDialog's header and builds one wheel for each option list in AppConfig's
 * job settings, showing only the active tab's wheel. A picked flag per wheel records whether its
 * start value matched an option or its tab was opened. Confirm returns the option under each
 * flagged wheel and null for the others, so a list that was never opened and never matched is not
 * reported as its wheel's default row.
 */
package com.e0575.job.fragment.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.e0575.job.bean.setting.AppSetJob;
import com.e0575.job.bean.setting.SubListBean;
import com.e0575.job.util.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A job's experience, degree and wage (job.workExperienceOptions, degreeOptions,
 * wageRangeOptions), one wheel at a time under three tabs; the given tab shows first and each
 * wheel starts at the given value. 确定 reports the option of every wheel that had a value or was
 * shown, null for the others.
 */
public class OptionPickerDialog extends PickerDialog {
    private static final List<String> TABS = Arrays.asList("经验", "学历", "薪资");

    private OnOptionPickedListener listener;
    private final List<List<SubListBean>> options = new ArrayList<>();
    private final List<NumberPicker> pickers = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    /**
     * Index 0 is experience, 1 degree and 2 wage, in the same order as options, pickers, tabs and
     * TABS.
     */
    private final boolean[] picked = new boolean[3];

    public interface OnOptionPickedListener {
        void onOptionPicked(SubListBean experience, SubListBean degree, SubListBean wage);
    }

    public static OptionPickerDialog newInstance(int tab, String experience, String degree, String wage) {
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        args.putStringArray("values", new String[]{experience, degree, wage});
        OptionPickerDialog dialog = new OptionPickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void createPickers() {
        AppSetJob job = AppConfig.getAppSetJob();
        options.add(job.workExperienceOptions);
        options.add(job.degreeOptions);
        options.add(job.wageRangeOptions);
        String[] values = getArguments().getStringArray("values");
        LinearLayout tabRow = new LinearLayout(getContext());
        // Inserted at index 1 of header, so it sits right after the header's first child.
        header.addView(tabRow, 1);
        for (int i = 0; i < 3; i++) {
            final int index = i;
            List<String> names = new ArrayList<>();
            int selected = -1;
            for (SubListBean option : options.get(i)) {
                // TextUtils.equals treats two nulls as equal, so a null start value matches an
                // option whose value is also null.
                if (TextUtils.equals(option.getValue(), values[i])) {
                    // names.size() before the add is this option's index; if several options
                    // match, the last one wins.
                    selected = names.size();
                }
                names.add(option.getName());
            }
            // Example: values {"2", null, "5"} with experience values 1, 2, 3 give selected 1 and
            // picked[0] true; degree stays unpicked unless its tab is shown.
            picked[i] = selected >= 0;
            pickers.add(addPicker(names, selected));
            TextView tab = new TextView(getContext());
            tab.setText(TABS.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 30, 24, 30);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            tabs.add(tab);
            tabRow.addView(tab);
        }
        // The starting tab is marked picked as well, even if its value matched nothing.
        showTab(getArguments().getInt("tab"));
    }

    private void showTab(int tab) {
        // Opening a tab marks it as picked for good; switching away does not clear the flag.
        picked[tab] = true;
        for (int i = 0; i < 3; i++) {
            pickers.get(i).setVisibility(i == tab ? View.VISIBLE : View.GONE);
            tabs.get(i).setTextColor(i == tab ? Color.BLACK : Color.GRAY);
        }
    }

    @Override
    protected void onConfirm() {
        SubListBean[] result = new SubListBean[3];
        for (int i = 0; i < 3; i++) {
            if (picked[i]) {
                // For a tab that was shown but whose value never matched, this returns whatever
                // row its wheel stands at.
                result[i] = options.get(i).get(pickers.get(i).getValue());
            }
        }
        if (listener != null) {
            listener.onOptionPicked(result[0], result[1], result[2]);
        }
    }
}
