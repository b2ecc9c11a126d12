/*
 * A ViewPager whose touch handlers catch any IllegalArgumentException thrown by the base class.
 * When one is caught, the handler prints the stack trace and reports the event as not handled
 * instead of letting the exception propagate.
 */
package com.e0575.job.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception; the gesture is then treated as unhandled rather
        // than intercepted.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Same rule as `onInterceptTouchEvent`: a caught exception makes the touch count as not
        // consumed.
        return false;
    }
}
