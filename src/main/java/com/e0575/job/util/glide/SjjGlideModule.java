/*
 * Configures the app's Glide image loader. `applyOptions` swaps in a disk LRU cache with a fixed
 * folder, name and size, and makes RGB_565 the preferred bitmap format for all requests.
 * `registerComponents` adds nothing, and manifest module lookup is switched off.
 */
package com.e0575.job.util.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.e0575.job.util.AppConfig;

@GlideModule
public class SjjGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // override disk cache size and location
        builder.setDiskCache(new DiskCacheFactory(context));
        // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, which halves bitmap memory
        // but has no alpha channel. PREFER is only a preference, so Glide can still pick another
        // format when needed.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                  @NonNull Registry registry) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for other modules, so this
        // annotated module is the only configuration applied.
        return false;
    }

    private static class DiskCacheFactory extends DiskLruCacheFactory {

        DiskCacheFactory(String directory, int size) {
            super(directory, size);
        }

        DiskCacheFactory(String diskCacheFolder, String diskCacheName, int diskCacheSize) {
            super(diskCacheFolder, diskCacheName, diskCacheSize);
        }

        DiskCacheFactory(Context context) {
            // 250L * 1024 * 1024 is 262,144,000 bytes, i.e. 250 MiB. It is computed as a long and
            // then cast, and the value fits in an int.
            this(AppConfig.IMAGE_CACHE_DIR, "image_manager_disk_cache", (int) (250L * 1024 * 1024));
        }
    }
}
