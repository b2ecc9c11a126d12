/*
 * Assigns MainActivity's pager, bottom bar and status view from a root view, which defaults to the
 * window's decor view, and clears them in unbind. With no click handlers bound, unbind only nulls
 * these three fields, and calling it twice throws because target is already null.
 */
package com.e0575.job.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.e0575.job.R;
import com.e0575.job.thirdparty.bottombar.BottomBar;
import com.e0575.job.view.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
    // status is looked up as a plain View, so no type check applies.
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBottomBar = null;
    target.status = null;
  }
}
