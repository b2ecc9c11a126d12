/*
 * Connects JobTypeActivity's fields to its layout through ButterKnife's Unbinder and routes taps
 * on the back icon to the activity's onViewClicked(). unbind clears those fields and the single
 * listener and can be called only once.
 */
package com.e0575.job.activity.resume;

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

public class JobTypeActivity_ViewBinding implements Unbinder {
  private JobTypeActivity target;

  /**
   * Kept only so unbind can remove the click listener it holds.
   */
  private View leftView;

  @UiThread
  public JobTypeActivity_ViewBinding(JobTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobTypeActivity_ViewBinding(final JobTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked declared in the activity, so the tapped view is not
        // passed on.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
    // The list view gets no listener here; item taps are handled by the adapter that the activity
    // installs.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobTypeActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.tvTitle = null;
    target.tvDescr = null;
    target.recyclerview = null;

    leftView.setOnClickListener(null);
    leftView = null;
  }
}
