package com.e0575.job.thirdparty.photoview;

import android.widget.ImageView;

/**
 * A single tap inside the shown photo; x and y are fractions (0..1) of the photo's width and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
