/*
 * Exercises FuncLayout directly, next to an EditText, with two bare panel views under keys -1 and
 * -2, and checks how toggleFuncView trades places with the soft keyboard, which Robolectric's
 * InputMethodManager shadow tracks. Both listeners write into one events list, so the final
 * assertion fixes the exact order of pop, change and close callbacks across the whole sequence.
 */
package com.e0575.job.view.keyboard.widget;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FuncLayoutTest {
    /**
     * Negative keys, matching the values the final assertion expects in its change entries.
     */
    private static final int EMOTION = -1;
    private static final int MORE = -2;

    @Test
    public void panelsSwitchWithTheSoftKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        activity.setContentView(root);
        EditText editText = new EditText(activity);
        FuncLayout funcLayout = new FuncLayout(activity, null);
        root.addView(editText);
        root.addView(funcLayout);
        View emotion = new View(activity);
        View more = new View(activity);
        funcLayout.addFuncView(EMOTION, emotion);
        funcLayout.addFuncView(MORE, more);
        final List<String> events = new ArrayList<>();
        funcLayout.setOnFuncChangeListener(new FuncLayout.OnFuncChangeListener() {
            @Override
            public void onFuncChange(int key) {
                events.add("change " + key);
            }
        });
        funcLayout.addOnKeyBoardListener(new FuncLayout.OnFuncKeyBoardListener() {
            @Override
            public void OnFuncPop(int height) {
                events.add("pop");
            }

            @Override
            public void OnFuncClose() {
                events.add("close");
            }
        });
        // Robolectric's shadow of this manager records whether the soft input is showing.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The keyboard is up and the emoticon key is tapped: the panel takes its place.
        imm.showSoftInput(editText, 0);
        // With the soft keyboard up, opening a panel must hide the keyboard and show only the
        // emoticon view.
        funcLayout.toggleFuncView(EMOTION, true, editText);
        assertEquals(View.VISIBLE, emotion.getVisibility());
        assertEquals(View.GONE, more.getVisibility());
        assertFalse(funcLayout.isOnlyShowSoftKeyboard());
        assertFalse(shadowOf(imm).isSoftInputVisible());

        // Opening another panel hides the one that was showing, so only one panel view is visible
        // at a time.
        funcLayout.toggleFuncView(MORE, false, editText);
        assertEquals(View.GONE, emotion.getVisibility());
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals(MORE, funcLayout.getCurrentFuncKey());

        // The open panel's key again: back to the soft keyboard.
        funcLayout.toggleFuncView(MORE, false, editText);
        // Toggling the open panel's key closes it and gives the soft keyboard back, with focus on
        // the field.
        assertEquals(View.GONE, more.getVisibility());
        assertTrue(funcLayout.isOnlyShowSoftKeyboard());
        assertTrue(shadowOf(imm).isSoftInputVisible());
        assertTrue(editText.hasFocus());

        // Hiding everything hides the layout itself and resets the current key to DEF_KEY.
        funcLayout.hideAllFuncView();
        assertEquals(View.GONE, funcLayout.getVisibility());
        assertEquals(FuncLayout.DEF_KEY, funcLayout.getCurrentFuncKey());
        // Trace: each of the three toggles gives pop then change, with -1, -2, then DEF_KEY for
        // the toggle that returns to the keyboard; hideAllFuncView adds only close.
        assertEquals(Arrays.asList("pop", "change -1", "pop", "change -2", "pop", "change " + FuncLayout.DEF_KEY,
                "close"), events);
    }
}
