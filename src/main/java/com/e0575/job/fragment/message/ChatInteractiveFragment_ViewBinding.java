/*
 * Assigns ChatInteractiveFragment's tab indicator and view pager from the inflated view, looking
 * each up by id and casting it to its declared type. A lookup throws if the id is missing or the
 * type does not match. unbind nulls both fields, and a second call throws IllegalStateException.
 */
package com.e0575.job.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.e0575.job.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ChatInteractiveFragment_ViewBinding implements Unbinder {
  private ChatInteractiveFragment target;

  @UiThread
  public ChatInteractiveFragment_ViewBinding(ChatInteractiveFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInteractiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.mViewPager = null;
  }
}
