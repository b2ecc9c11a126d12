/*
 * Assigns MainFragment's pager, bottom bar and root coordinator layout from the inflated view,
 * looking each up by id and casting it to its declared type. A lookup throws if an id is missing
 * or the view is of the wrong type. unbind nulls the three fields, and a second call throws
 * IllegalStateException.
 */
package com.e0575.job.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.e0575.job.R;
import com.e0575.job.thirdparty.bottombar.BottomBar;
import com.e0575.job.view.CustomViewPager;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
    target.mainBg = Utils.findRequiredViewAsType(source, R.id.main_bg, "field 'mainBg'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the null check above.
    this.target = null;

    target.mViewPager = null;
    target.mBottomBar = null;
    target.mainBg = null;
  }
}
