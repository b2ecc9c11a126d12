/*
 * Title view for a pager indicator that keeps the inherited colour blend and also scales the text
 * linearly between minScale and full size as a swipe progresses. Selecting a title makes its
 * typeface bold, and deselecting it returns it to normal.
 */
package com.e0575.job.thirdparty.magicIndicator.titles;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Title that scales between minScale and full size during a swipe; onSelected and onDeselected
 * switch the typeface to bold and normal.
 */
public class ScalePagerTitleView extends ColorTransitionPagerTitleView {
    private float minScale = 0.8888f;

    public ScalePagerTitleView(Context context) {
        super(context);
    }

    public ScalePagerTitleView(Context context,float minScale) {
        super(context);
        this.minScale = minScale;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Entering grows from minScale at 0 to 1 at 1; with the default 0.8888 and enterPercent
        // 0.5 the scale is 0.8888 + 0.1112 × 0.5 = 0.9444.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: leaving shrinks from 1 at leavePercent 0 to minScale at 1, so with
        // the default both titles pass 0.9444 at mid-swipe.
        setScaleX((minScale - 1.0f) * leavePercent + 1.0f);
        setScaleY((minScale - 1.0f) * leavePercent + 1.0f);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
