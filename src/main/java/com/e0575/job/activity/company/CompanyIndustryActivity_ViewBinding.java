/*
 * Connects the industry picker's back icon, title, description and list to the activity's fields.
 * The back icon is the only clickable view, and it calls the no-argument onViewClicked. Lookups
 * throw with the quoted description if a view is missing or of the wrong type. unbind nulls the
 * fields and detaches the listener, and it can run only once.
 */
package com.e0575.job.activity.company;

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

public class CompanyIndustryActivity_ViewBinding implements Unbinder {
  private CompanyIndustryActivity target;

  /**
   * Kept so unbind can remove the click listener from the back icon.
   */
  private View leftView;

  @UiThread
  public CompanyIndustryActivity_ViewBinding(CompanyIndustryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyIndustryActivity_ViewBinding(final CompanyIndustryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target method takes no view argument, so none is passed.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyIndustryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target cleared, a second unbind throws instead of touching the fields again.
    this.target = null;

    target.left = null;
    target.tvTitle = null;
    target.tvDescr = null;
    target.recyclerview = null;

    // Only the back icon had a listener, so it is the only one detached.
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
