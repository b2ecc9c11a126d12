/*
 * Clips the image view's drawing to an oval or a rounded rectangle. The constructor reads both
 * style attributes once into final fields. onDraw then builds the shape in one reused path over
 * the area inside the padding and clips the canvas before the superclass draws the image.
 */
package com.e0575.job.thirdparty.rounded_image_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.e0575.job.R;

/**
 * ImageView whose picture is clipped to an oval (riv_oval) or to a rectangle with rounded corners
 * (riv_corner_radius).
 */
public class RoundedImageView extends AppCompatImageView {
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final boolean mOval;
    private final float mCornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        mOval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
        // The dimension comes back in pixels; 0 leaves the view unclipped unless riv_oval is set.
        mCornerRadius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mOval || mCornerRadius > 0) {
            // This is the area inside the padding: a 100x80 view with padding 10 on every side
            // gives 10,10 to 90,70.
            mRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            // Without the reset, each frame's shape would be added to the shapes of earlier
            // frames.
            mClipPath.reset();
            if (mOval) {
                mClipPath.addOval(mRect, Path.Direction.CW);
            } else {
                mClipPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
            }
            canvas.clipPath(mClipPath);
        }
        super.onDraw(canvas);
    }
}
