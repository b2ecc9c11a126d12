package com.e0575.job.util.glide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.e0575.job.ScreenTest;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;

/** Glide takes the app's module: server images decode as RGB_565 and are kept in the app's image cache folder. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SjjGlideModuleTest extends ScreenTest {

    @Test
    public void serverImagesAreCachedInTheImageCacheFolder() throws Exception {
        Glide.tearDown(); // set up again for this test's application
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(180, 320));
        ImageLoader.load(backend.url() + "files/launch.png", view);

        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        assertEquals(Bitmap.Config.RGB_565, ((BitmapDrawable) view.getDrawable()).getBitmap().getConfig());
        File cache = new File(AppConfig.IMAGE_CACHE_DIR, "image_manager_disk_cache");
        waitFor(() -> cache.list() != null && cache.list().length > 1); // the journal and the image
    }
}
