/*
 * getItemOffsets reserves room under each row except the adapter's last, and onDraw paints the
 * drawable into that room across the list's inner width, shifted by the extra left padding. Both
 * steps use the same last-row test, so the last row gets neither space nor line. With no drawable
 * nothing is drawn and no space is reserved.
 */
package com.e0575.job.view.recycleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider under every row of a vertical list but the last, starting paddingLeft pixels in
 * from the list's left edge.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int mPaddingLeft;

    /**
     * The theme's list divider, full width.
     */
    public DividerItemDecoration(Context context) {
        // Reads the theme's listDivider drawable; the TypedArray is recycled once read.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mPaddingLeft = 0;
    }

    public DividerItemDecoration(Context context, int drawableId, int paddingLeft) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mPaddingLeft = paddingLeft;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // The extra left padding is added to the list's own padding, so the line starts that many
        // pixels past the content edge.
        int left = parent.getPaddingLeft() + mPaddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margin and translation are included so the line follows a row while it animates.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            // The line's height is the drawable's intrinsic height, the same gap that
            // getItemOffsets reserved.
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null || isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        }
    }

    private boolean isLast(View child, RecyclerView parent, RecyclerView.State state) {
        // Compares adapter positions with the item count, so the test finds the data's last item
        // whichever rows are on screen.
        return parent.getChildAdapterPosition(child) == state.getItemCount() - 1;
    }
}
