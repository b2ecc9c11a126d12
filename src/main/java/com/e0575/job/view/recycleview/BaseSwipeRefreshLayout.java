/*
 * A pull-to-refresh container that stops intercepting touches once a gesture drifts sideways past
 * the touch slop, so children that scroll horizontally keep the gesture. The constructor sets the
 * refresh colours and reads the slop, and onInterceptTouchEvent records the X where a press starts
 * and compares each later move against it.
 */
package com.e0575.job.view.recycleview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.e0575.job.util.ThemeUtils;

/**
 * SwipeRefreshLayout中的横向滑动组件与下拉刷新冲突
 */

public class BaseSwipeRefreshLayout extends SwipeRefreshLayout {
    private float downX;
    private int touchSlop;


    public BaseSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(ThemeUtils.getRefreshColors());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: //检测到按下时获取按下点的X坐标
                downX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                float disX = Math.abs(curX - downX);
                // Only horizontal distance is measured. With a slop of 16, a move 5px down and
                // 20px across returns false, so the child gets the event; 10px across falls
                // through to the normal pull handling.
                if (disX > touchSlop) {//当横向滑动距离大于触发距离，就不让父类拦截
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
