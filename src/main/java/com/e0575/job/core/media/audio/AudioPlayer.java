/*
 * Drives one MediaPlayer for chat voice messages keyed by list position; tapping the row that is
 * already playing only stops it. A StateListener gets onStart once the source is set and onStop
 * once when that playback ends, fails or is replaced. stop releases the player and resets the
 * position to -1.
 */
package com.e0575.job.core.media.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.e0575.job.util.LogUtil;
import com.e0575.job.view.AudioPlayback;

/**
 * Plays one voice message of the chat list at a time; a new play stops the one before it.
 */
public class AudioPlayer {

    private MediaPlayer player;
    private int playingPosition = -1;
    private AudioPlayback.StateListener stateListener;

    /** The list position that is playing, or -1. */
    public int getPlayingPosition() {
        return playingPosition;
    }

    public void play(int position, String url, ImageView view, final AudioPlayback.DurationListener durationListener,
                     AudioPlayback.StateListener listener) {
        // Checked before stop(), because stop() resets playingPosition to -1; a second tap on the
        // same row therefore stops playback without restarting it.
        boolean same = position == playingPosition;
        stop();
        if (same) {
            return;
        }
        playingPosition = position;
        stateListener = listener;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // getDuration is in milliseconds and integer division truncates, so 4800 ms
                // reports 4 seconds.
                durationListener.onDuration(mp.getDuration() / 1000);
                mp.start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stop();
                // Returning true marks the error as handled, so the completion listener does not
                // run as well.
                return true;
            }
        });
        try {
            player.setDataSource(url);
            listener.onStart();
            player.prepareAsync();
        } catch (Exception e) {
            LogUtil.log(e);
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        playingPosition = -1;
        if (stateListener != null) {
            // The field is cleared before onStop runs, so a stop() called from inside onStop does
            // not report a second time.
            AudioPlayback.StateListener listener = stateListener;
            stateListener = null;
            listener.onStop();
        }
    }

    public void release() {
        stop();
    }
}
