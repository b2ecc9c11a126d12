/*
 * Leaves start, cancel, pause and resume empty, so subclasses must implement only onTransitionEnd.
 */
package com.e0575.job.util.transition;

import android.transition.Transition;

/**
 * A transition listener that only needs the end.
 */
public abstract class TransitionEndListener implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
