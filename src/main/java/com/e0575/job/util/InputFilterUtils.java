package com.e0575.job.util;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InputFilterUtils {

    /**
     * Limits a field to maxLength characters. A limit of 0 or less (a setting the configuration
     * did not give) sets no limit, so typing is never blocked. The field's other filters stay.
     */
    public static void setMaxLength(EditText editText, int maxLength) {
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : editText.getFilters()) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                filters.add(filter);
            }
        }
        if (maxLength > 0) {
            filters.add(new InputFilter.LengthFilter(maxLength));
        }
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    /**
     * Adds a filter to the ones the field has (null adds nothing).
     */
    public static void addFilter(EditText editText, InputFilter filter) {
        if (filter == null) {
            return;
        }
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(editText.getFilters()));
        filters.add(filter);
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }
}
