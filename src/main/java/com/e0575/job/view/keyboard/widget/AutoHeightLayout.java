package com.e0575.job.view.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.e0575.job.view.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * Keeps the height of the soft keyboard (the last one seen, or a default) and tells the subclass
 * when it is known and whenever it changes, so panels can open at the keyboard's height.
 */
public abstract class AutoHeightLayout extends SoftKeyboardSizeWatchLayout implements SoftKeyboardSizeWatchLayout.OnResizeListener {
    protected int mSoftKeyboardHeight;

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSoftKeyboardHeight = EmoticonsKeyboardUtils.getDefKeyboardHeight(context);
        addOnResizeListener(this);
    }

    /**
     * Runs after the subclass's constructor has built its children.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        onSoftKeyboardHeightChanged(mSoftKeyboardHeight);
    }

    @Override
    public void OnSoftPop(int height) {
        if (height != mSoftKeyboardHeight) {
            mSoftKeyboardHeight = height;
            EmoticonsKeyboardUtils.setDefKeyboardHeight(getContext(), height);
            onSoftKeyboardHeightChanged(height);
        }
    }

    @Override
    public void OnSoftClose() {
    }

    public abstract void onSoftKeyboardHeightChanged(int height);
}
