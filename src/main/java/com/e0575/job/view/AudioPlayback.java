package com.e0575.job.view;

/**
 * What a voice message's playback reports: its length once known, and when it starts and stops.
 */
public interface AudioPlayback {

    interface DurationListener {
        void onDuration(int length);
    }

    interface StateListener {
        void onStart();

        void onStop();
    }
}
