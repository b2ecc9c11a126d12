/*
 * Wraps another pager title view: the wrapper is the FrameLayout the navigator holds, the inner
 * title is its child centred in it, and every IPagerTitleView callback is passed on to the inner
 * title. The optional badge is a second child that FrameLayout measures normally and that onLayout
 * then moves next to the inner title.
 */
package com.e0575.job.thirdparty.magicIndicator.titles;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A pager title with an optional badge at the top right of its text. With auto-cancel on, the
 * badge goes away when the title is selected.
 */
public class BadgeTitleView extends FrameLayout implements IPagerTitleView {
    private final IPagerTitleView mInnerTitleView;
    private View mBadgeView;
    private boolean mAutoCancelBadge = false;

    public BadgeTitleView(Context context, IPagerTitleView innerTitleView) {
        super(context);
        mInnerTitleView = innerTitleView;
        // The cast is needed to add it as a child, so the inner title must be a View.
        addView((View) innerTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Replaces the badge; a null badge removes it.
     */
    public void setBadgeView(View badgeView, LayoutParams params) {
        // Only one badge at a time: the old one leaves the layout before the new one is added.
        if (mBadgeView != null) {
            removeView(mBadgeView);
        }
        mBadgeView = badgeView;
        if (badgeView != null) {
            addView(badgeView, params);
        }
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        mAutoCancelBadge = autoCancelBadge;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBadgeView != null) {
            View inner = (View) mInnerTitleView;
            // The badge's left edge sits where the inner title's right padding begins, near the
            // end of its text, a quarter of the way down. Example: inner right 200 with padding 30
            // and height 48 puts the badge at left 170 and top inner.top + 12.
            int badgeLeft = inner.getRight() - inner.getPaddingRight();
            int badgeTop = inner.getTop() + inner.getHeight() / 4;
            mBadgeView.layout(badgeLeft, badgeTop, badgeLeft + mBadgeView.getMeasuredWidth(),
                    badgeTop + mBadgeView.getMeasuredHeight());
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        mInnerTitleView.onSelected(index, totalCount);
        // Clearing goes through setBadgeView, so once removed the badge stays gone until a new one
        // is set.
        if (mAutoCancelBadge) {
            setBadgeView(null, null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Passing every callback through keeps the inner title's colour and scale transitions
        // working.
        mInnerTitleView.onDeselected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        mInnerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        mInnerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
    }
}
