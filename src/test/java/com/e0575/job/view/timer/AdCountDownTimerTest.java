/*
 * Runs AdCountDownTimer on Robolectric's paused main looper and moves virtual time forward with
 * idleFor, so a 3000 ms countdown with 1000 ms ticks is checked against exact tick values across
 * pause, resume and cancel.
 */
package com.e0575.job.view.timer;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCountDownTimerTest {
    private final List<String> events = new ArrayList<>();

    private AdCountDownTimer timer() {
        return new AdCountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                events.add(String.valueOf(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void pausedTimeDoesNotCountAndFinishComesOnce() {
        AdCountDownTimer timer = timer();
        timer.start();
        // Ticks come at 0 ms (3000 left) and 1000 ms (2000 left); the pause at 1500 ms leaves
        // 1500.
        idle(1500);
        timer.pause();
        // Ten paused seconds must add no ticks.
        idle(10000);
        assertEquals(Arrays.asList("3000", "2000"), events);

        timer.resume();
        idle(1400);
        // Resuming ticks at once with 1500 left, then 1000 ms later with 500; the 1400 ms idle
        // covers both.
        assertEquals(Arrays.asList("3000", "2000", "1500", "500"), events);
        // 100 ms more leaves 400; pausing and resuming there must not repeat a tick, and the
        // countdown then finishes exactly once.
        idle(100);
        timer.pause();
        timer.resume();
        idle(5000);
        assertEquals(Arrays.asList("3000", "2000", "1500", "500", "finish"), events);
    }

    @Test
    public void cancelStopsTheTimerForGood() {
        AdCountDownTimer timer = timer();
        timer.start();
        idle(1000);
        timer.cancel();
        // After cancel, resume must not restart the timer, so ten more seconds add nothing.
        timer.resume();
        idle(10000);
        assertEquals(Arrays.asList("3000", "2000"), events);
    }
}
