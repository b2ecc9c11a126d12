package com.e0575.job.view.keyboard.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical layout that watches the window for the soft keyboard: when the visible part of the
 * window loses more than a quarter of the screen at the bottom the keyboard is up (OnSoftPop with
 * its height), when it gets it back the keyboard is down (OnSoftClose).
 */
public class SoftKeyboardSizeWatchLayout extends LinearLayout {
    private final List<OnResizeListener> mListenerList = new ArrayList<>();
    private boolean mIsSoftPop = false;
    private int mKeyboardHeight = 0;
    /**
     * What the window hides at the bottom while the keyboard is down (a navigation bar).
     */
    private int mClosedInset = 0;

    public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindowVisibleDisplayFrame(r);
                int rootHeight = getRootView().getHeight();
                int inset = rootHeight - r.bottom;
                if (inset > rootHeight / 4) {
                    int height = inset - mClosedInset;
                    if (!mIsSoftPop || height != mKeyboardHeight) {
                        mIsSoftPop = true;
                        mKeyboardHeight = height;
                        for (OnResizeListener l : new ArrayList<>(mListenerList)) {
                            l.OnSoftPop(height);
                        }
                    }
                } else {
                    mClosedInset = Math.max(inset, 0);
                    if (mIsSoftPop) {
                        mIsSoftPop = false;
                        for (OnResizeListener l : new ArrayList<>(mListenerList)) {
                            l.OnSoftClose();
                        }
                    }
                }
            }
        });
    }

    public boolean isSoftKeyboardPop() {
        return mIsSoftPop;
    }

    public void addOnResizeListener(OnResizeListener l) {
        mListenerList.add(l);
    }

    public interface OnResizeListener {
        void OnSoftPop(int height);

        void OnSoftClose();
    }
}
