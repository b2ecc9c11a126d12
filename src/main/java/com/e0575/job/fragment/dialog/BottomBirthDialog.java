/*
 * Builds a year wheel and a month wheel inside PickerDialog, takes the year bounds from AppConfig
 * according to the mode argument, and reports the choice as two strings on confirm. The month
 * wheel is disabled while 至今 is the selected year, and this is checked again every time the year
 * wheel moves.
 */
package com.e0575.job.fragment.dialog;

import android.os.Bundle;
import android.widget.NumberPicker;

import com.e0575.job.bean.setting.ResumeSet;
import com.e0575.job.bean.setting.UserSet;
import com.e0575.job.util.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Year and month, newest year first. Mode 0: birth (user.birthMinYear..birthMaxYear); 1: start of
 * a job (resume.workDateMinYear..workDateMaxYear); 2: end of a job, the same years after "至今",
 * which has no month and comes back as ("至今", "").
 */
public class BottomBirthDialog extends PickerDialog {
    private static final String UNTIL_NOW = "至今";
    private static final List<String> MONTHS = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12");

    private OnBirthSelectedListener listener;
    private List<String> years;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;

    public interface OnBirthSelectedListener {
        void onBirthSelected(String year, String month);
    }

    public static BottomBirthDialog newInstance(int mode, String year, String month) {
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putString("year", year);
        args.putString("month", month);
        BottomBirthDialog dialog = new BottomBirthDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnBirthSelectedListener(OnBirthSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void createPickers() {
        int mode = getArguments().getInt("mode");
        int min;
        int max;
        if (mode == 0) {
            UserSet userSet = AppConfig.getUserSet();
            min = userSet.birthMinYear;
            max = userSet.birthMaxYear;
        } else {
            ResumeSet resumeSet = AppConfig.getResumeSet();
            min = resumeSet.getWorkDateMinYear();
            max = resumeSet.getWorkDateMaxYear();
        }
        years = new ArrayList<>();
        if (mode == 2) {
            years.add(UNTIL_NOW);
        }
        // Counts down so the newest year comes first: min 1960 and max 2005 give 2005, 2004 …
        // 1960. If min exceeds max, the list holds only 至今 in mode 2 and is empty otherwise.
        for (int year = max; year >= min; year--) {
            years.add(String.valueOf(year));
        }
        // indexOf gives -1 when the passed year is null or not in the list, and that -1 goes to
        // addPicker unchanged.
        yearPicker = addPicker(years, years.indexOf(getArguments().getString("year")));
        // Months are unpadded "1" to "12", so a passed "03" matches nothing and yields -1.
        monthPicker = addPicker(MONTHS, MONTHS.indexOf(getArguments().getString("month")));
        // Run once here so that a preselected 至今 opens with the month wheel already disabled.
        showMonths();
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showMonths();
            }
        });
    }

    private void showMonths() {
        monthPicker.setEnabled(!UNTIL_NOW.equals(years.get(yearPicker.getValue())));
    }

    @Override
    protected void onConfirm() {
        String year = years.get(yearPicker.getValue());
        if (listener != null) {
            // For 至今 the month wheel is ignored, so the position left on the disabled wheel never
            // reaches the result.
            listener.onBirthSelected(year, UNTIL_NOW.equals(year) ? "" : MONTHS.get(monthPicker.getValue()));
        }
    }
}
