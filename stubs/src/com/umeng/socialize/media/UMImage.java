// Stand-in for Umeng share (com.umeng.socialize.media.UMImage), which no package registry serves: a
// share's picture, named by its URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
