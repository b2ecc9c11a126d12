package com.e0575.job.util;

import android.app.Activity;
import android.widget.TextView;

import com.e0575.job.R;
import com.flyco.roundview.RoundTextView;

public class ButtonStateUtil {

    /**
     * A submit button (a round button: its background; a text button: its text) in the theme
     * colour and clickable when enabled, grey and not clickable when not.
     */
    public static void setEnabled(Activity activity, TextView button, boolean enabled) {
        button.setEnabled(enabled);
        button.setClickable(enabled);
        int color = ColorUtils.getColor(activity, enabled ? ThemeUtils.getThemeColor() : R.color.color_bb);
        if (button instanceof RoundTextView) {
            ((RoundTextView) button).getDelegate().setBackgroundColor(color);
        } else {
            button.setTextColor(color);
        }
    }
}
