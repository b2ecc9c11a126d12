/*
 * Binds ExpectJobActivity's views to its fields and connects the back icon and the save text to
 * onViewClicked, in the form ButterKnife.bind produces. unbind clears both the field references
 * and the two click listeners, and may be called only once.
 */
package com.e0575.job.activity.resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;

public class ExpectJobActivity_ViewBinding implements Unbinder {
  private ExpectJobActivity target;

  /**
   * viewLeft and viewRight keep the clickable views so unbind can detach their listeners.
   */
  private View viewLeft;

  private View viewRight;

  @UiThread
  public ExpectJobActivity_ViewBinding(ExpectJobActivity target) {
    // Looks up views in the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpectJobActivity_ViewBinding(final ExpectJobActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvTopBottomTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_top_bottom_title_count, "field 'tvTopBottomTitleCount'", TextView.class);
    target.tvTopBottomTitleTotal = Utils.findRequiredViewAsType(source, R.id.tv_top_bottom_title_total, "field 'tvTopBottomTitleTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewRight = view;
    // Debounced, so a quick double tap on save reaches onViewClicked once and finishes the
    // activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpectJobActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.tvTitle = null;
    target.tvDescr = null;
    target.recyclerview = null;
    target.tvTopBottomTitleCount = null;
    target.tvTopBottomTitleTotal = null;
    target.tvRight = null;
    target.llRight = null;

    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
