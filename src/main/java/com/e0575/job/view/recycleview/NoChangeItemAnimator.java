package com.e0575.job.view.recycleview;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Animates inserts, removals and moves, but redraws a changed row in place without the cross-fade.
 */
public class NoChangeItemAnimator extends DefaultItemAnimator {

    public NoChangeItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
