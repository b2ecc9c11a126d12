/*
 * Draws a centred row of dots for the current emoticon set, sized from the page count that playTo
 * last supplied. playBy keeps no state of its own and simply redraws at the new page.
 */
package com.e0575.job.view.keyboard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.e0575.job.view.keyboard.data.PageSetEntity;

/**
 * A row of dots, one per page of the current emoticon set, the current page's dot darker.
 */
public class EmoticonsIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotSize;
    private int mCount = 0;
    private int mSelected = 0;

    public EmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp in pixels; each dot is this wide and sits in a slot twice that width.
        mDotSize = 6 * getResources().getDisplayMetrics().density;
    }

    public void playTo(int position, PageSetEntity pageSetEntity) {
        mCount = pageSetEntity.getPageCount();
        mSelected = position;
        // Layout is requested as well as a redraw, because the measured width depends on the page
        // count.
        requestLayout();
        invalidate();
    }

    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        playTo(newPosition, pageSetEntity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For 4 pages at density 3: the dot is 18 px, the slot 36 px, so the width is 144 plus
        // padding.
        int width = (int) (mCount * mDotSize * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mDotSize * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = mDotSize * 2;
        // Centres the row, then moves half a slot in to the first dot's centre: with a width of
        // 200 and the 144 above, (200 - 144) / 2 + 18 = 46.
        float left = (getWidth() - mCount * step) / 2 + mDotSize;
        float cy = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelected ? 0xFF999999 : 0xFFDDDDDD);
            canvas.drawCircle(left + i * step, cy, mDotSize / 2, mPaint);
        }
    }
}
