/*
 * Adds or removes a listener on the window's shared-element enter transition; when the window has
 * none, both calls do nothing and the listener never fires.
 */
package com.e0575.job.util.transition;

import android.transition.Transition;
import android.view.Window;

/**
 * Listens to a window's shared-element enter transition.
 */
public class TransitionHelper {

    public static void addTransitionListener(Window window, Transition.TransitionListener listener) {
        Transition transition = window.getSharedElementEnterTransition();
        // The transition is null when none is set on the window.
        if (transition != null) {
            transition.addListener(listener);
        }
    }

    public static void removeTransitionListener(Window window, Transition.TransitionListener listener) {
        Transition transition = window.getSharedElementEnterTransition();
        if (transition != null) {
            transition.removeListener(listener);
        }
    }
}
