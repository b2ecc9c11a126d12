// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator),
// which no package registry serves: a small working replacement: a row of the adapter's titles
// (equal widths in adjust mode, else scrolling), told about selection and swipes. No indicator line.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private LinearLayout mTitleContainer;
    private int mCurrentIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Unlike the library, which registers a data-set observer on the adapter, this stub reads the
     * adapter's count and titles only when init runs, so a later change in count shows only after
     * setAdapter is called again.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mTitleContainer != null) {
            init();
        }
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (mTitleContainer == null) {
            return null;
        }
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    private void init() {
        removeAllViews();
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(mAdjustMode);
        mTitleContainer = new LinearLayout(getContext());
        scrollView.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) mAdapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTitleContainer.addView(title, lp);
        }
        if (mCurrentIndex >= count) {
            mCurrentIndex = 0;
        }
        if (count > 0) {
            onPageSelected(mCurrentIndex);
            onPageScrolled(mCurrentIndex, 0f, 0);
        }
    }

    private int getCount() {
        return mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
    }

    /**
     * While the pager moves, the page at position leaves by positionOffset and the next one enters
     * by it, and every other title is shown fully left; at rest the current title is shown fully
     * entered and all others fully left.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The library's CommonNavigator also scrolls its title row as pages move, to keep the
        // current title in view; this stub never scrolls its HorizontalScrollView.
        int count = getCount();
        boolean leftToRight = position >= mCurrentIndex;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = getPagerTitleView(i);
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                if (i == mCurrentIndex) {
                    title.onEnter(i, count, 1f, leftToRight);
                } else {
                    title.onLeave(i, count, 1f, leftToRight);
                }
            } else if (i == position) {
                title.onLeave(i, count, positionOffset, leftToRight);
            } else if (i == position + 1) {
                title.onEnter(i, count, positionOffset, leftToRight);
            } else {
                title.onLeave(i, count, 1f, leftToRight);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        int count = getCount();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                getPagerTitleView(i).onSelected(i, count);
            } else {
                getPagerTitleView(i).onDeselected(i, count);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            onPageScrolled(mCurrentIndex, 0f, 0);
        }
    }
}
