/*
 * Shows one PickerDialog wheel over names passed in the fragment arguments, starting at the given
 * index. Both building the wheel and confirming read the list back from the arguments rather than
 * from a field, so the two always use the same list.
 */
package com.e0575.job.fragment.dialog;

import android.os.Bundle;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * One wheel over the given names, preselected at the given position; 确定 reports the position
 * and name. The mode is taken as callers give it.
 */
public class BottomListDialogFragment extends PickerDialog {
    private OnItemSelectedListener listener;
    private NumberPicker picker;

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String name);
    }

    public static BottomListDialogFragment newInstance(int mode, ArrayList<String> items, int selected) {
        Bundle args = new Bundle();
        args.putStringArrayList("items", items);
        args.putInt("selected", selected);
        BottomListDialogFragment dialog = new BottomListDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void createPickers() {
        picker = addPicker(getArguments().getStringArrayList("items"), getArguments().getInt("selected"));
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            // The name is looked up by the wheel's value, so the wheel's rows must keep the order
            // of the arguments list.
            listener.onItemSelected(picker.getValue(), getArguments().getStringArrayList("items").get(picker.getValue()));
        }
    }
}
