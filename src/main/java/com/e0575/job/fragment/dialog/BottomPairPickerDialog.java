package com.e0575.job.fragment.dialog;

import android.os.Bundle;
import android.widget.NumberPicker;

import com.e0575.job.bean.setting.ResumeSet;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Two dependent wheels from the résumé settings, preselected with the caller's two values:
 * <ul>
 * <li>0: work start, workStartYearOptions by value + month; returns (option JSON, month), the
 * month "" for an option with isSelectMonth 0;</li>
 * <li>1: education start and end year, eduDateMinYear..eduDateMaxYear; returns the two years;</li>
 * <li>2 and 4: city and district by name, from resume.cityOptions (2) or job.cityOptions (4);
 * returns the two as JSON (a city without districts as both);</li>
 * <li>3: lowest and highest wage from wageOptions by name; the highest lists the options from the
 * lowest on, and stays empty for a lowest of value 0; returns the two as JSON.</li>
 * </ul>
 */
public class BottomPairPickerDialog extends PickerDialog {
    private static final List<String> MONTHS = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12");
    private static final List<String> NONE = Arrays.asList("");

    private OnCityPickedListener listener;
    private int mode;
    private ResumeSet resumeSet;
    private List<ResumeSet.CityOptionsBean> cities;
    private List<String> firstValues;
    private List<String> secondValues;
    private NumberPicker first;
    private NumberPicker second;

    public interface OnCityPickedListener {
        void onCityPicked(String data1, String data2);
    }

    public static BottomPairPickerDialog newInstance(int mode, String first, String second) {
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putString("first", first);
        args.putString("second", second);
        BottomPairPickerDialog dialog = new BottomPairPickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnCityPickedListener(OnCityPickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void createPickers() {
        mode = getArguments().getInt("mode");
        resumeSet = AppConfig.getResumeSet();
        cities = mode == 4 ? AppConfig.getAppSetJob().cityOptions : resumeSet.getCityOptions();
        firstValues = new ArrayList<>();
        if (mode == 0) {
            for (ResumeSet.WorkStartYearOptionsBean option : resumeSet.getWorkStartYearOptions()) {
                firstValues.add(option.getValue());
            }
        } else if (mode == 1) {
            for (int year = resumeSet.getEduDateMaxYear(); year >= resumeSet.getEduDateMinYear(); year--) {
                firstValues.add(String.valueOf(year));
            }
        } else if (mode == 3) {
            for (ResumeSet.WageOptionsBean option : resumeSet.getWageOptions()) {
                firstValues.add(option.getName());
            }
        } else {
            for (ResumeSet.CityOptionsBean option : cities) {
                firstValues.add(option.getName());
            }
        }
        first = addPicker(mode == 0 ? names(resumeSet.getWorkStartYearOptions()) : firstValues,
                firstValues.indexOf(getArguments().getString("first")));
        second = addPicker(NONE, 0);
        showSecond(getArguments().getString("second"));
        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showSecond(secondValues.get(second.getValue()));
            }
        });
    }

    private static List<String> names(List<ResumeSet.WorkStartYearOptionsBean> options) {
        List<String> names = new ArrayList<>();
        for (ResumeSet.WorkStartYearOptionsBean option : options) {
            names.add(option.getName());
        }
        return names;
    }

    /**
     * Fills the second wheel for the first wheel's choice, keeping the given value when it is
     * still there.
     */
    private void showSecond(String selected) {
        int index = first.getValue();
        secondValues = new ArrayList<>();
        if (mode == 0) {
            if (resumeSet.getWorkStartYearOptions().get(index).getIsSelectMonth() != 0) {
                secondValues.addAll(MONTHS);
            }
        } else if (mode == 1) {
            secondValues.addAll(firstValues);
        } else if (mode == 3) {
            List<ResumeSet.WageOptionsBean> wages = resumeSet.getWageOptions();
            if (wages.get(index).getValue() != 0) {
                for (ResumeSet.WageOptionsBean wage : wages.subList(index, wages.size())) {
                    secondValues.add(wage.getName());
                }
            }
        } else if (cities.get(index).getSubList() != null) {
            for (ResumeSet.CityOptionsBean.SubListBean district : cities.get(index).getSubList()) {
                secondValues.add(district.getName());
            }
        }
        if (secondValues.isEmpty()) {
            secondValues.addAll(NONE);
        }
        setValues(second, secondValues, secondValues.indexOf(selected));
    }

    @Override
    protected void onConfirm() {
        int index = first.getValue();
        int secondIndex = second.getValue();
        String data1;
        String data2;
        if (mode == 0) {
            data1 = JsonUtil.toJson(resumeSet.getWorkStartYearOptions().get(index));
            data2 = secondValues.get(secondIndex);
        } else if (mode == 1) {
            data1 = firstValues.get(index);
            data2 = secondValues.get(secondIndex);
        } else if (mode == 3) {
            List<ResumeSet.WageOptionsBean> wages = resumeSet.getWageOptions();
            data1 = JsonUtil.toJson(wages.get(index));
            data2 = wages.get(index).getValue() != 0 ? JsonUtil.toJson(wages.get(index + secondIndex)) : "";
        } else {
            // A city without districts stands for its own district.
            ResumeSet.CityOptionsBean city = cities.get(index);
            data1 = JsonUtil.toJson(city);
            data2 = city.getSubList() == null || city.getSubList().isEmpty() ? data1 : JsonUtil.toJson(city.getSubList().get(secondIndex));
        }
        if (listener != null) {
            listener.onCityPicked(data1, data2);
        }
    }
}
