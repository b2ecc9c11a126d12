/*
 * Starts the stub backend before each test, points AppConfig at it and loads the global
 * configuration synchronously, then hosts the dialogs in a bare FragmentActivity. The show helper
 * adds a dialog through the fragment manager, flushes the transaction and idles the looper, then
 * walks the view tree to gather its NumberPickers. The confirm helper walks the tree again for the
 * view labelled "确定" and clicks it. Listener results pile up in picked as pairs across all dialogs
 * of one test, so later assertions index past the first dialog's two entries.
 */
package com.e0575.job.fragment.dialog;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.e0575.job.bean.setting.ResumeSet;
import com.e0575.job.bean.setting.SubListBean;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The résumé and job pickers over the configuration stubs/server hands out: what each mode offers
 * and what it reports back to the screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerDialogsTest {

    private Backend backend;
    private FragmentActivity activity;
    /**
     * Holds every (first, second) pair reported during one test, in order: indices 0 and 1 come
     * from the first confirm, and 2 and 3 from the second.
     */
    private final List<String> picked = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        UserManager.init(RuntimeEnvironment.getApplication());
        backend = new Backend().start();
        AppConfig.baseUrl = backend.url();
        // Blocks until the global configuration has arrived, before any dialog is shown.
        AppConfig.fetchGlobal().blockingFirst();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void workStartTakesAMonthOnlyWhereTheOptionAsksForOne() {
        // Mode 0 with year "2026" and month "3". The first value reported is the chosen year
        // option as JSON, with isSelectMonth equal to 1, and the month comes back as "3".
        BottomPairPickerDialog dialog = BottomPairPickerDialog.newInstance(0, "2026", "3");
        dialog.setOnCityPickedListener(this::picked);
        List<NumberPicker> wheels = show(dialog);
        confirm(dialog);
        assertEquals(1, JsonUtil.fromJson(picked.get(0), ResumeSet.WorkStartYearOptionsBean.class).getIsSelectMonth());
        assertEquals("3", picked.get(1));

        // With year "0" the first wheel opens on "应届生", and confirming reports an empty month,
        // found at index 3 after the first dialog's pair.
        dialog = BottomPairPickerDialog.newInstance(0, "0", "");
        dialog.setOnCityPickedListener(this::picked);
        wheels = show(dialog);
        assertEquals("应届生", wheels.get(0).getDisplayedValues()[wheels.get(0).getValue()]);
        confirm(dialog);
        assertEquals("", picked.get(3));
    }

    @Test
    public void theHighestWageStartsAtTheLowestAndNegotiableHasNone() {
        // Mode 3 with the lowest wage "3K": the second wheel's first entry is also "3K", and the
        // reported highest wage parses to a value of 3000.
        BottomPairPickerDialog dialog = BottomPairPickerDialog.newInstance(3, "3K", "");
        dialog.setOnCityPickedListener(this::picked);
        List<NumberPicker> wheels = show(dialog);
        assertEquals("3K", wheels.get(1).getDisplayedValues()[0]);
        confirm(dialog);
        assertEquals(3000, JsonUtil.fromJson(picked.get(1), ResumeSet.WageOptionsBean.class).getValue());

        // Choosing "面议" reports a lowest-wage option with value 0 and an empty string in place of
        // the highest wage.
        dialog = BottomPairPickerDialog.newInstance(3, "面议", "");
        dialog.setOnCityPickedListener(this::picked);
        show(dialog);
        confirm(dialog);
        assertEquals(0, JsonUtil.fromJson(picked.get(2), ResumeSet.WageOptionsBean.class).getValue());
        assertEquals("", picked.get(3));
    }

    @Test
    public void resumeCitiesAndJobProvincesComeFromTheirOwnLists() {
        // Mode 2 reports "西湖区" as its second value, at index 1. Mode 4 with empty inputs reports
        // "浙江省" and "杭州市" at indices 2 and 3. All three parse as SubListBean JSON.
        BottomPairPickerDialog dialog = BottomPairPickerDialog.newInstance(2, "杭州市", "西湖区");
        dialog.setOnCityPickedListener(this::picked);
        show(dialog);
        confirm(dialog);
        BottomPairPickerDialog jobCity = BottomPairPickerDialog.newInstance(4, "", "");
        jobCity.setOnCityPickedListener(this::picked);
        show(jobCity);
        confirm(jobCity);
        assertEquals("西湖区", JsonUtil.fromJson(picked.get(1), SubListBean.class).getName());
        assertEquals("浙江省", JsonUtil.fromJson(picked.get(2), SubListBean.class).getName());
        assertEquals("杭州市", JsonUtil.fromJson(picked.get(3), SubListBean.class).getName());
    }

    @Test
    public void aJobEndsUntilNowWithoutMonth() {
        // BottomBirthDialog in mode 2 with empty inputs reports "至今" and an empty month.
        BottomBirthDialog dialog = BottomBirthDialog.newInstance(2, "", "");
        dialog.setOnBirthSelectedListener(this::picked);
        show(dialog);
        confirm(dialog);
        assertEquals("至今", picked.get(0));
        assertEquals("", picked.get(1));
    }

    @Test
    public void theJobOptionsReportWhatWasSetOrShownOnly() {
        // OptionPickerDialog in mode 1 with "1" as its first value reports "应届生" and "不限" for
        // experience and degree, and null for the wage.
        OptionPickerDialog dialog = OptionPickerDialog.newInstance(1, "1", "", "");
        List<SubListBean> result = new ArrayList<>();
        dialog.setOnOptionPickedListener((experience, degree, wage) -> {
            result.add(experience);
            result.add(degree);
            result.add(wage);
        });
        show(dialog);
        confirm(dialog);
        assertEquals("应届生", result.get(0).getName());
        assertEquals("不限", result.get(1).getName());
        assertNull(result.get(2));
    }

    private void picked(String first, String second) {
        picked.add(first);
        picked.add(second);
    }

    /**
     * Executing pending transactions makes the dialog's view exist at once, and idling lets posted
     * work run before the tree is walked. Wheels come back in depth-first order, so index 0 is the
     * first wheel met.
     */
    private List<NumberPicker> show(DialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), "picker");
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getView(), wheels, null);
        return wheels;
    }

    /**
     * Passes null for the wheel list so only labelled buttons are gathered, then clicks the first
     * one. Idling afterwards delivers the listener callback before the caller reads picked.
     */
    private void confirm(DialogFragment dialog) {
        List<View> buttons = new ArrayList<>();
        collect(dialog.getView(), null, buttons);
        buttons.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first walk where a null list switches off that kind of match. A NumberPicker is never
     * descended into, so its inner views are never taken as buttons. A TextView matches only on
     * the exact "确定" text, and any other ViewGroup is searched child by child.
     */
    private static void collect(View view, List<NumberPicker> wheels, List<View> confirm) {
        if (view instanceof NumberPicker && wheels != null) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof TextView && confirm != null && "确定".contentEquals(((TextView) view).getText())) {
            confirm.add(view);
        } else if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels, confirm);
            }
        }
    }
}
