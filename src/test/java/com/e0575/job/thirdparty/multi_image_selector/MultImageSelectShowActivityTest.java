/*
 * Fills the shared SelectOptions singleton, then opens MultImageSelectShowActivity and drives its
 * select toggle and done button. Three small JPEG files are written to the app's files dir so that
 * each Image has a real path. The first image is preselected, the limit is 2, and the preview
 * starts at index 1. SelectOptions is shared, so both lists are cleared first; otherwise leftover
 * entries would change the counts.
 */
package com.e0575.job.thirdparty.multi_image_selector;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.e0575.job.R;
import com.e0575.job.ScreenTest;
import com.e0575.job.thirdparty.multi_image_selector.bean.Image;
import com.e0575.job.thirdparty.multi_image_selector.data.SelectOptions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The preview of picked images opens at the given one, selects up to the limit and hands the selection back on done. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultImageSelectShowActivityTest extends ScreenTest {

    /**
     * Writes a 40 x 30 JPEG under the given name and returns an Image whose path field points at
     * that file.
     */
    private static Image image(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Image image = new Image();
        image.path = file.getPath();
        return image;
    }

    @Test
    public void selectsUpToTheLimitAndReturnsTheSelection() throws Exception {
        SelectOptions options = SelectOptions.getInstance();
        options.getImages().clear();
        options.getSelectedImages().clear();
        options.getImages().addAll(Arrays.asList(image("a.jpg"), image("b.jpg"), image("c.jpg")));
        options.getSelectedImages().add(options.getImages().get(0));
        options.setMaxCount(2);
        options.setCurrentIndex(1);

        MultImageSelectShowActivity activity = Robolectric.buildActivity(MultImageSelectShowActivity.class).setup().get();
        Button done = activity.findViewById(R.id.commit);
        ViewPager pager = activity.findViewById(R.id.vp);
        // The button shows selected/limit: one preselected out of two.
        assertEquals("完成(1/2)", done.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        // Selecting the image shown at index 1 reaches the limit, 2/2.
        tap(activity.findViewById(R.id.ll_select));
        assertEquals("完成(2/2)", done.getText().toString());
        pager.setCurrentItem(2);
        // At index 2, with two already selected, the selection is refused with a toast and the
        // count stays 2/2.
        tap(activity.findViewById(R.id.ll_select));
        assertEquals("已经达到最多可选数量", ShadowToast.getTextOfLatestToast());

        tap(done);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result holds the paths of a.jpg and b.jpg in that order; c.jpg is absent because its
        // selection was refused.
        assertEquals(Arrays.asList(options.getImages().get(0).path, options.getImages().get(1).path),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("select_result"));
    }
}
