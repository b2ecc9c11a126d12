/*
 * Connects JobNameActivity's annotated view fields and its click handler to views found under a
 * root view, and undoes that in unbind. The one-argument constructor uses the window's decor view
 * as the root. Each required lookup fails with the named field when the id is missing or the view
 * has the wrong type. The left and right views are kept so unbind can detach their click listeners
 * after nulling the activity's fields, and a second unbind throws because target is already null.
 */
package com.e0575.job.activity.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;

public class JobNameActivity_ViewBinding implements Unbinder {
  private JobNameActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor; rightView serves the
   * same purpose.
   */
  private View leftView;

  private View rightView;

  @UiThread
  public JobNameActivity_ViewBinding(JobNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobNameActivity_ViewBinding(final JobNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // a fast double tap reaches onViewClicked once. Both views share that method, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobNameActivity target = this.target;
    // Guards against unbinding twice, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.tvDescr = null;
    target.etName = null;
    target.tvCount = null;
    target.tvTotal = null;
    target.recyclerview = null;

    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
