package com.e0575.job.thirdparty.magicIndicator.titles;

import android.content.Context;

import com.e0575.job.thirdparty.magicIndicator.TitleSelectListener;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Title whose text color jumps between the selected and normal colours at one threshold of the
 * swipe, with no blend in between.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    private float changePercent = 0.5f;
    private TitleSelectListener listener;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // With the default 0.5 the leaving title keeps the selected color until half the swipe,
        // then shows the normal one; the entering title does the reverse.
        if (leavePercent >= changePercent) {
            setTextColor(mNormalColor);
        } else {
            setTextColor(mSelectedColor);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (enterPercent >= changePercent) {
            setTextColor(mSelectedColor);
        } else {
            setTextColor(mNormalColor);
        }
    }

    /**
     * Only forwards to the listener; colors are set by the percent callbacks, so nothing happens
     * here without a listener.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        if(listener!=null){
            listener.onSelected(index,totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if(listener!=null){
            listener.onDeselected(index,totalCount);
        }
    }

    public float getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }

    public void setOnSelectListener(TitleSelectListener listener) {
        this.listener = listener;
    }
}
