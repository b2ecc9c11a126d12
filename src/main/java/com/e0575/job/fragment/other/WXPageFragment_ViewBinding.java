/*
 * Assigns WXPageFragment's Weex container FrameLayout from the inflated view by id, and throws if
 * it is missing or of another type. unbind nulls it, and a second call throws
 * IllegalStateException.
 */
package com.e0575.job.fragment.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.e0575.job.R;

public class WXPageFragment_ViewBinding implements Unbinder {
  private WXPageFragment target;

  @UiThread
  public WXPageFragment_ViewBinding(WXPageFragment target, View source) {
    this.target = target;

    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wx = null;
  }
}
