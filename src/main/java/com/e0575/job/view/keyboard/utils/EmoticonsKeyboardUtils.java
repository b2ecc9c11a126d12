/*
 * Shows and hides the soft input for a view through InputMethodManager and tests an activity's
 * window for the fullscreen flag. It also stores the keyboard height in the private "keyboard"
 * preferences, so a height read in one launch serves as the default for the next.
 */
package com.e0575.job.view.keyboard.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers for the chat keyboard, and the keyboard height last seen (kept across
 * launches so the panels open at that height).
 */
public class EmoticonsKeyboardUtils {
    private static final String PREFS = "keyboard";
    private static final String KEY_HEIGHT = "height";
    private static final int DEF_KEYBOARD_HEIGHT_DP = 260;

    public static void openSoftKeyboard(EditText et) {
        // The view is made focusable first, because requestFocus does nothing on a view that can't
        // take focus, and showSoftInput acts on the focused view.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    public static void closeSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so any view in the window can be passed, not only the
        // focused one.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public static int getDefKeyboardHeight(Context context) {
        // The default is 260 dp in pixels, rounded to the nearest: at density 3 that is 780. It
        // applies only until a height has been saved.
        int def = (int) (DEF_KEYBOARD_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_HEIGHT, def);
    }

    public static void setDefKeyboardHeight(Context context, int height) {
        // apply writes to disk in the background, but a later read in this process already sees
        // the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_HEIGHT, height).apply();
    }
}
