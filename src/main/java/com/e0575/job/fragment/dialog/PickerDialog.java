/*
 * Builds a bottom sheet whose content is made in code: a header row with a 取消 and a 确定 button, and
 * below it a row of NumberPicker wheels. onCreateView lays out the header and an empty wheel row,
 * then calls createPickers, where subclasses add wheels through addPicker. Tapping either button
 * dismisses the sheet, and only 确定 calls onConfirm first, so a subclass reads its wheels there.
 */
package com.e0575.job.fragment.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * A bottom sheet with 取消 / 确定 over a row of wheels. Subclasses add their wheels in
 * createPickers and report the choice in onConfirm.
 */
abstract class PickerDialog extends BottomSheetDialogFragment {
    /**
     * Protected so subclasses can reach the header row; it is only set once onCreateView has run.
     */
    protected LinearLayout header;
    private LinearLayout row;

    protected abstract void createPickers();

    protected abstract void onConfirm();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        header = new LinearLayout(context);
        // Both buttons have width 0 and weight 1, so each takes half the header; the gravity
        // pushes 取消 to the left edge and 确定 to the right.
        header.addView(button("取消", Gravity.START), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(button("确定", Gravity.END), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(header);
        row = new LinearLayout(context);
        root.addView(row);
        // Must come after row is created and added, since addPicker adds each wheel to row.
        createPickers();
        return root;
    }

    private TextView button(final String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(gravity);
        view.setTextSize(16);
        view.setPadding(40, 30, 40, 30);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is recognised by its label, so renaming 确定 in one place but not here
                // would stop onConfirm from running.
                if (text.equals("确定")) {
                    onConfirm();
                }
                dismiss();
            }
        });
        return view;
    }

    protected NumberPicker addPicker(List<String> values, int selected) {
        NumberPicker picker = new NumberPicker(getContext());
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so the
        // keyboard does not open.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setValues(picker, values, selected);
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Replaces a wheel's values; a selected index below 0 selects the first value.
     */
    protected static void setValues(NumberPicker picker, List<String> values, int selected) {
        // The old labels are cleared before the range changes, so min, max and the label array
        // never disagree while the values are swapped, e.g. when a wheel goes from 12 labels to 3.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(values.toArray(new String[0]));
        // Example: selected -1 gives 0, the first value.
        picker.setValue(Math.max(selected, 0));
        // Scrolling stops at the first and last value.
        picker.setWrapSelectorWheel(false);
    }
}
