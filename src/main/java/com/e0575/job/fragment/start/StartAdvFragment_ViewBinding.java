/*
 * Ties StartAdvFragment to its layout: the constructor looks up the ad image and the skip button,
 * stores them in the fragment's fields and attaches debounced click listeners that call the
 * fragment's onClick; unbind undoes all of it.
 */
package com.e0575.job.fragment.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;
import com.flyco.roundview.RoundTextView;

public class StartAdvFragment_ViewBinding implements Unbinder {
  private StartAdvFragment target;

  private View ivAdView;

  private View tvNextView;

  @UiThread
  public StartAdvFragment_ViewBinding(final StartAdvFragment target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with a message naming the field and the method when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onClick'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RoundTextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartAdvFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.tvNext = null;

    // Removing the listeners stops the views from calling back into the fragment.
    ivAdView.setOnClickListener(null);
    ivAdView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
