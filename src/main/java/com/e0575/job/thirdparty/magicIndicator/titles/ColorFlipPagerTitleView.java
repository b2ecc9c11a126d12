package com.e0575.job.thirdparty.magicIndicator.titles;

import android.content.Context;

import com.e0575.job.thirdparty.magicIndicator.TitleSelectListener;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Title whose text color jumps between fields a and b at one threshold of the swipe, with no blend
 * in between.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    private float changePercent = 0.5f;
    private TitleSelectListener listener;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void a(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // With the default 0.5 the leaving title keeps color a until half the swipe, then shows b;
        // the entering title does the reverse.
        if (leavePercent >= changePercent) {
            setTextColor(b);
        } else {
            setTextColor(a);
        }
    }

    @Override
    public void b(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (enterPercent >= changePercent) {
            setTextColor(a);
        } else {
            setTextColor(b);
        }
    }

    /**
     * Only forwards to the listener; colors are set by the percent callbacks, so nothing happens
     * here without a listener.
     */
    @Override
    public void a(int index, int totalCount) {
        if(listener!=null){
            listener.onSelected(index,totalCount);
        }
    }

    @Override
    public void b(int index, int totalCount) {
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
