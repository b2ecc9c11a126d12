/*
 * Runs the countdown on a main-looper Handler that re-posts one message per tick. Each message
 * reads the time left from a stop time on elapsedRealtime, so a late message doesn't stretch the
 * countdown. The flags gate everything: a message that arrives while paused or cancelled does
 * nothing. pause and resume move the stop time by the time spent paused. start can be called again
 * at any point and begins a new countdown of the full length.
 */
package com.e0575.job.view.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * A countdown on the main thread that can be paused and resumed: onTick every interval with the
 * time left, then onFinish once. The time left stands still while paused; after cancel or the end,
 * pause and resume do nothing.
 */
public abstract class AdCountDownTimer {
    private static final int MSG = 1;
    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private long mMillisLeftWhenPaused;
    private boolean mPaused = false;
    private boolean mCancelled = false;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Catches a message that was already in flight when pause or cancel ran.
            if (mCancelled || mPaused) {
                return;
            }
            long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                // Set before onFinish, so pause and resume do nothing from here on, even when
                // called from inside onFinish.
                mCancelled = true;
                onFinish();
            } else {
                long tickStart = SystemClock.elapsedRealtime();
                onTick(millisLeft);
                // The time onTick took counts against the next interval.
                long delay = Math.min(millisLeft, mCountdownInterval) - (SystemClock.elapsedRealtime() - tickStart);
                // With an interval of 1000 ms and an onTick taking 30 ms, the delay is 970; with
                // only 400 ms left it is 370, so the last message lands at the stop time. A
                // negative delay is clamped to 0.
                sendMessageDelayed(obtainMessage(MSG), Math.max(0, delay));
            }
        }
    };

    public AdCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized void start() {
        mCancelled = false;
        mPaused = false;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        // Drops any pending message, so a restart doesn't run two tick chains.
        mHandler.removeMessages(MSG);
        // Sent without delay, so the first onTick comes at once with about the full time.
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
    }

    public final synchronized void pause() {
        if (!mCancelled && !mPaused) {
            mPaused = true;
            // A 10 s countdown paused after 3 s keeps 7000 here; resume then sets the stop time
            // 7000 ms after the moment of resuming.
            mMillisLeftWhenPaused = mStopTimeInFuture - SystemClock.elapsedRealtime();
            mHandler.removeMessages(MSG);
        }
    }

    public final synchronized void resume() {
        if (!mCancelled && mPaused) {
            mPaused = false;
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisLeftWhenPaused;
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }
    }

    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }
}
