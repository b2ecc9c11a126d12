/*
 * Lays out a PhotoView at 400 x 400 with a 200 x 100 bitmap, a scale range of 1 to 6 and a
 * double-tap level of 2, then feeds it synthetic touches. The tap helper sends a down and an up 50
 * ms apart and advances the main looper 100 ms. The extra 500 ms idles between single taps let
 * each tap be confirmed on its own instead of pairing with the next into a double tap. events
 * records the photo-tap and click listeners in call order.
 */
package com.e0575.job.thirdparty.photoview;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The image viewers: a tap on the photo reaches both listeners, a double tap zooms to
 * the double-tap level and back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoViewTest {
    private final List<String> events = new ArrayList<>();

    /**
     * Down at now and up at now + 50 on one point. The 100 ms idle is shorter than the platform
     * double-tap timeout, so two calls in a row count as a double tap.
     */
    private void tap(PhotoView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void tapReachesBothListenersAndDoubleTapZooms() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoView view = new PhotoView(activity);
        view.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        // The double tap goes from minimum 1 to level 2 and back to 1; both values lie inside the
        // 1 to 6 range.
        view.setMinimumScale(1.0f);
        view.setMaximumScale(6.0f);
        view.setDoubleTapScaleLevel(2.0f);
        view.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView v, float x, float y) {
                events.add("photo " + x + " " + y);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.add("click");
            }
        });

        // The 200 x 100 photo fills the width: it shows at 0..400 x 100..300.
        tap(view, 100, 250);
        // Waiting 500 ms lets the single tap be confirmed before the next tap, so the two are not
        // paired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Outside the photo only the click comes.
        tap(view, 100, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Trace: (100, 250) is inside the photo at x 100/400 = 0.25 and y (250 - 100)/200 = 0.75,
        // giving "photo 0.25 0.75" then "click". (100, 50) is above the photo, so it gives only
        // "click".
        assertEquals(Arrays.asList("photo 0.25 0.75", "click", "click"), events);

        tap(view, 200, 200);
        tap(view, 200, 200);
        // Two quick taps at the centre form a double tap and zoom from 1 to the double-tap level
        // 2.
        assertEquals(2.0f, view.getScale(), 0.001f);
        // The 500 ms gap lets the zoom settle and keeps the second pair of taps separate from the
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tap(view, 200, 200);
        tap(view, 200, 200);
        // A double tap at level 2 returns to the minimum scale, 1.
        assertEquals(1.0f, view.getScale(), 0.001f);
    }
}
