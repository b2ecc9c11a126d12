/*
 * Binds the update dialog's views to the fields of an UpdataDialog and sends clicks on the clear
 * icon and the yes button to its onViewClicked method. The constructor looks up each view by id in
 * the source view, casts it to the field's type and assigns it. unbind nulls those fields and
 * removes the two click listeners, and it can run only once.
 */
package com.e0575.job.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;
import com.flyco.roundview.RoundTextView;

public class UpdataDialog_ViewBinding implements Unbinder {
  private UpdataDialog target;

  /**
   * The clear icon's view is held here so that unbind can remove its click listener after the
   * target's fields are nulled.
   */
  private View viewIvClear;

  private View viewTvYes;

  @UiThread
  public UpdataDialog_ViewBinding(final UpdataDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that come in quick succession,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvV = Utils.findRequiredViewAsType(source, R.id.tv_v, "field 'tvV'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onViewClicked'");
    target.tvYes = Utils.castView(view, R.id.tv_yes, "field 'tvYes'", RoundTextView.class);
    viewTvYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fl_bg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'fl_bg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataDialog target = this.target;
    // A second unbind throws here, because this.target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClear = null;
    target.tvTitle = null;
    target.tvV = null;
    target.tvContent = null;
    target.tvYes = null;
    target.fl_bg = null;

    // Removing the listeners stops the anonymous listeners, which capture the dialog, from keeping
    // it alive.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvYes.setOnClickListener(null);
    viewTvYes = null;
  }
}
