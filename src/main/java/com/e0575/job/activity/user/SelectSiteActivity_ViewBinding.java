/*
 * Connects SelectSiteActivity's title, description, list and back button to a view tree, and
 * routes back-button clicks through a debouncing listener to the no-argument onViewClicked(). Only
 * the left view gets a listener, so unbind clears all four fields but detaches just that one.
 * Calling unbind twice throws IllegalStateException.
 */
package com.e0575.job.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;

public class SelectSiteActivity_ViewBinding implements Unbinder {
  private SelectSiteActivity target;

  private View viewLeft;

  /**
   * The decor view is the search root, so the content view must be set before this runs.
   */
  @UiThread
  public SelectSiteActivity_ViewBinding(SelectSiteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSiteActivity_ViewBinding(final SelectSiteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
    // If recyclerview is missing or is not a RecyclerView, binding throws here after the other
    // fields are already set.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.tvTitle = null;
    target.tvDescr = null;
    target.recyclerview = null;

    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
