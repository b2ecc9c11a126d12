/*
 * Assigns AlbumFragment's PhotoView, thumbnail image and thumbnail container from the inflated
 * view. The first two are looked up by id and cast, and the container is kept as a plain View. A
 * lookup throws if an id is missing. unbind nulls all three fields, and a second call throws
 * IllegalStateException.
 */
package com.e0575.job.fragment.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.e0575.job.R;
import com.e0575.job.thirdparty.photoview.PhotoView;

public class AlbumFragment_ViewBinding implements Unbinder {
  private AlbumFragment target;

  @UiThread
  public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", PhotoView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumbnail'", ImageView.class);
    target.mThumbLayout = Utils.findRequiredView(source, R.id.thumbLayout, "field 'mThumbLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.thumbnail = null;
    target.mThumbLayout = null;
  }
}
