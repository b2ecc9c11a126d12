/*
 * Shows a drawable through an image matrix built from two parts: a base matrix that fits the
 * picture into the view, and a supplementary matrix holding the user's zoom and pan. Gesture
 * callbacks change only the supplementary matrix and then call applyMatrix, which clamps the
 * position and pushes base times supplementary to the ImageView. resetMatrix rebuilds the base and
 * clears the zoom whenever the drawable or the view size changes. onTouchEvent feeds every event
 * to both the scale and gesture detectors.
 */
package com.e0575.job.thirdparty.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

/**
 * ImageView that fits its picture to the view and lets the user zoom it (pinch, double tap) between
 * the minimum and maximum scale and drag it while zoomed. A single tap reaches the OnPhotoTapListener
 * when it falls on the picture, and the OnClickListener in any case; a long press reaches the
 * OnLongClickListener.
 */
public class PhotoView extends AppCompatImageView {
    /**
     * Fits the drawable into the view; rebuilt only by resetMatrix.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * User zoom and pan applied on top of the base fit; its scale is what getScale reports, so 1
     * means fitted.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Reused instead of allocating on each update; holds the base followed by the supplementary
     * matrix.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final float[] mMatrixValues = new float[9];
    private float mMinScale = 1.0f;
    private float mMaxScale = 3.0f;
    private float mDoubleTapScale = 2.0f;
    private OnPhotoTapListener mPhotoTapListener;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The matrix scale type is needed for setImageMatrix to take effect; it is set through
        // super.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamped target: at scale 2.8 with factor 1.2 the wish is 3.36, capped at 3, so
                // the matrix is scaled by 3 / 2.8, about 1.07, around the pinch focus.
                float target = Math.max(mMinScale, Math.min(mMaxScale, scale * detector.getScaleFactor()));
                mSuppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is needed for the detector to report the later scroll and
                // tap events.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags are ignored while a pinch is running, so two fingers only zoom.
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                RectF before = getDisplayRect();
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                RectF after = getDisplayRect();
                // At an edge the drag goes to the parent, so a pager can turn the page.
                ViewParent parent = getParent();
                // An unchanged left edge means the horizontal drag was clamped away, as with an
                // unzoomed picture or one already at its side.
                if (parent != null && before != null && after != null && before.left == after.left) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (mPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    // Coordinates become fractions of the shown picture: with the picture at left
                    // 100 and 800 wide, a tap at x 500 gives 0.5.
                    mPhotoTapListener.onPhotoTap(PhotoView.this, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                }
                // Runs whether or not the tap hit the picture, so an OnClickListener sees taps on
                // the empty border too.
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles: below the double-tap level it zooms to that level, otherwise back to
                // the minimum, so 1 goes to 2 and 2 or 2.5 go to 1.
                float target = getScale() < mDoubleTapScale ? mDoubleTapScale : mMinScale;
                // setScale replaces any pan as well; applyMatrix then recentres or clamps around
                // the tap.
                mSuppMatrix.setScale(target, target, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setMinimumScale(float minimumScale) {
        mMinScale = minimumScale;
    }

    public void setMaximumScale(float maximumScale) {
        mMaxScale = maximumScale;
    }

    public void setDoubleTapScaleLevel(float doubleTapScale) {
        mDoubleTapScale = doubleTapScale;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        // Reads only the horizontal scale, which is enough because the supplementary matrix is
        // scaled equally on both axes.
        return mMatrixValues[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture resets zoom and pan.
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Asks the parent not to intercept from the first touch, so a pager cannot take the
            // gesture before onScroll decides.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Consumes every event so the detectors see the whole gesture.
        return true;
    }

    /**
     * The picture fitted to the centre of the view at scale 1.
     */
    private void resetMatrix() {
        // setImageDrawable may run from the ImageView constructor, before the fields exist.
        if (mSuppMatrix == null) {
            return;
        }
        Drawable d = getDrawable();
        mBaseMatrix.reset();
        // A missing drawable, one without intrinsic size, or a view not yet laid out leaves the
        // base as identity.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        mSuppMatrix.reset();
        applyMatrix();
    }

    /**
     * Keeps the picture on screen: centred on an axis where it is smaller than the view, its edges
     * no further in than the view's edges where it is larger.
     */
    private void applyMatrix() {
        // Example: in a 1000 px wide view, a picture 600 wide at left 100 moves by (1000 - 600) /
        // 2 - 100 = 100 to centre; one 1500 wide at left 50 moves by -50 so no gap shows at the
        // left.
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = 0;
            float dy = 0;
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            // The correction goes into the supplementary matrix so later gestures start from the
            // clamped position.
            mSuppMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(getDrawMatrix());
    }

    private Matrix getDrawMatrix() {
        // Order matters: the base fit comes first, then the user's zoom and pan in view
        // coordinates.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        // Maps the drawable's own bounds through the full matrix to get where it appears in the
        // view.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(rect);
        return rect;
    }
}
