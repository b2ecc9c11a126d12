/*
 * Each test runs under Robolectric with a plain Application, builds real activities, views or
 * fragments, and checks only results visible from outside: a formatted string, the text left in a
 * field, the activity on top of the stack, or a load counter. The tests share no state except the
 * ActivityStack singleton, which the stack test fills and then empties again with finishAll.
 */
package com.e0575.job.util;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.e0575.job.base.BaseFragment;
import com.e0575.job.util.activity.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the utilities that screens rest on: chat times and badge counts, input limits from
 * the configuration, closing every screen, and lists that load when their tab is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilRulesTest {

    @Test
    public void chatTimesAndBadgeCountsAreShortened() {
        // formatChatTime takes seconds since the epoch, so the current time is divided by 1000
        // here and multiplied back for Date; a time from today is expected as bare HH:mm in the
        // default zone.
        long now = System.currentTimeMillis() / 1000;
        assertEquals(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(now * 1000)), TimeUtils.formatChatTime(now));
        // 86400 seconds back always falls on the previous calendar day, which is expected to come
        // out as the yesterday prefix followed by a space and the time.
        assertTrue(TimeUtils.formatChatTime(now - 24 * 3600).startsWith("昨天 "));
        Calendar old = Calendar.getInstance();
        // Two years back is outside both special cases, so the full date with the time is
        // expected.
        old.add(Calendar.YEAR, -2);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(old.getTime()),
                TimeUtils.formatChatTime(old.getTimeInMillis() / 1000));

        // The badge boundary lies between 99 and 100: 99 is shown as is, and 100 or more is capped
        // to "99+".
        assertEquals("99", NumberFormatUtil.formatCount(99));
        assertEquals("99+", NumberFormatUtil.formatCount(100));
    }

    @Test
    public void aMaxLengthOfZeroDoesNotBlockTyping() {
        // The EditText needs a context from an activity that has been through setup.
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        InputFilterUtils.setMaxLength(editText, 5);
        editText.setText("abcdefg");
        // setText goes through the input filters, so seven characters with a limit of 5 keep only
        // "abcde".
        assertEquals("abcde", editText.getText().toString());

        // A limit of 0 must lift the earlier limit of 5 rather than allow zero characters, so all
        // seven characters are kept.
        InputFilterUtils.setMaxLength(editText, 0);
        editText.setText("abcdefg");
        assertEquals("abcdefg", editText.getText().toString());
    }

    @Test
    public void finishAllClosesEveryScreenAndAFinishedScreenLeavesTheTop() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // The stack is a process-wide singleton, and the order of the two adds makes second the
        // top.
        ActivityStack stack = ActivityStack.getInstance();
        stack.addActivity(first);
        stack.addActivity(second);

        second.finish();
        // onFinish is called after finish, as a finishing screen does; only then is first expected
        // back on top.
        ActivityUtil.onFinish(second);
        assertSame(first, stack.getTopActivity());

        // finishAll must finish first, which is still on the stack, and leave the stack empty, so
        // the top becomes null.
        stack.finishAll();
        assertTrue(first.isFinishing());
        assertNull(stack.getTopActivity());
    }

    @Test
    public void aLazyFragmentLoadsOnceWhenItsPageIsShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CountingFragment fragment = new CountingFragment();
        fragment.setLazyLoad(true);
        // The hint is false before the fragment is added, so attaching it and creating its view
        // must not load.
        fragment.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(0, fragment.loads);

        fragment.setUserVisibleHint(true);
        // The second true hint is a repeat of the first, so loads must stay at 1 rather than reach
        // 2.
        fragment.setUserVisibleHint(true);
        assertEquals(1, fragment.loads);
    }

    /**
     * A minimal BaseFragment that counts onFragmentVisible calls; it is public and static so the
     * fragment manager can create it without an outer instance.
     */
    public static class CountingFragment extends BaseFragment {
        int loads;

        @Override
        protected int getLayoutId() {
            // Any platform layout will do, because the test only counts loads.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void onFragmentVisible() {
            loads++;
        }
    }
}
