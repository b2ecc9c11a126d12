/*
 * Builds a pager with a row of dots over its bottom edge, both created in code in the constructor.
 * setImageUris fills a list of ImageViews, adds one dot per image and then hands the pager an
 * adapter that serves those same views. The pager's page-change listener and the first-page call
 * both go through selectDot, which repaints every dot. The image list is shared between
 * setImageUris and the adapter, so pages change only through setImageUris, which also installs a
 * fresh adapter.
 */
package com.e0575.job.thirdparty.flashview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a list of drawable images, with a row of dots at the bottom marking the current one.
 */
public class FlashView extends FrameLayout {
    private final ViewPager mViewPager;
    private final LinearLayout mDots;
    /**
     * One ImageView per page, created once per setImageUris call; the adapter adds and removes
     * these same instances rather than making new views per position.
     */
    private final List<ImageView> mImageViews = new ArrayList<>();

    public FlashView(Context context) {
        this(context, null);
    }

    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(16);
        addView(mDots, dotsParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * One page per drawable resource id, in list order.
     */
    public void setImageUris(List<Integer> imageResIds) {
        // Both lists are cleared first, so a second call replaces the pages and dots instead of
        // appending to them; an empty list leaves no pages and no dots.
        mImageViews.clear();
        mDots.removeAllViews();
        for (Integer resId : imageResIds) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(resId);
            mImageViews.add(imageView);
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
            params.leftMargin = dp(4);
            params.rightMargin = dp(4);
            mDots.addView(dot, params);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each position has a single view instance, so the pager must remove it in
                // destroyItem before it can be added to the container again.
                container.addView(mImageViews.get(position));
                return mImageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Dots get a background only in selectDot, so without this call the new dots would stay
        // invisible until the first page change.
        selectDot(0);
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others half-transparent white; a position
            // outside the dot range leaves every dot dimmed.
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            mDots.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 7 dp at density 2.75 gives 19.25 + 0.5 = 19.75, which the
        // cast truncates to 19.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
