/*
 * A LazyViewPager whose touch handling can be switched off. While `scrollable` is false, it
 * neither intercepts nor consumes touch events, so swipes never move pages and touches reach the
 * child pages instead.
 */
package com.e0575.job.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends LazyViewPager {

    /**
     * Starts false, so a new pager ignores swipes until `setScrollable(true)` is called.
     */
    private boolean scrollable = false;//默认不可滚动

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Not intercepting leaves the touch stream to the child views inside the current page.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onTouchEvent(ev);
        } else {
            // Returning false means the pager does not consume the event, so it goes back up to
            // the parent view.
            return false;
        }
    }
}
