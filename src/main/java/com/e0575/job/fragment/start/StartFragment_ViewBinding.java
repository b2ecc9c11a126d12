/*
 * Ties StartFragment to its layout: the constructor assigns the FlashView and the two buttons to
 * the fragment's fields and gives both buttons debounced listeners that call onViewClicked; unbind
 * clears those fields and listeners.
 */
package com.e0575.job.fragment.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;
import com.e0575.job.thirdparty.flashview.FlashView;
import com.flyco.roundview.RoundTextView;

public class StartFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, then set to null, which is how unbind detects a repeated
   * call.
   */
  private StartFragment target;

  private View tvZhaorenView;

  private View tvYingpinView;

  @UiThread
  public StartFragment_ViewBinding(final StartFragment target, View source) {
    this.target = target;

    View view;
    // The FlashView is only looked up and cast, with no click listener, so no view reference is
    // kept for it here.
    target.flashView = Utils.findRequiredViewAsType(source, R.id.flashView, "field 'flashView'", FlashView.class);
    view = Utils.findRequiredView(source, R.id.tv_zhaoren, "field 'tvZhaoren' and method 'onViewClicked'");
    target.tvZhaoren = Utils.castView(view, R.id.tv_zhaoren, "field 'tvZhaoren'", RoundTextView.class);
    tvZhaorenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yingpin, "field 'tvYingpin' and method 'onViewClicked'");
    target.tvYingpin = Utils.castView(view, R.id.tv_yingpin, "field 'tvYingpin'", RoundTextView.class);
    tvYingpinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartFragment target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flashView = null;
    target.tvZhaoren = null;
    target.tvYingpin = null;

    tvZhaorenView.setOnClickListener(null);
    tvZhaorenView = null;
    tvYingpinView.setOnClickListener(null);
    tvYingpinView = null;
  }
}
