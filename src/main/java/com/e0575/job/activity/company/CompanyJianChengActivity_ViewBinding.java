/*
 * Connects the short-name editor's views to the activity's fields. Clicks on the back icon and the
 * save text both go to the shared onViewClicked, which tells them apart by id. Lookups run under
 * the given root, or under the window's decor view in the one-argument constructor. A missing or
 * mistyped view throws with the quoted description. unbind nulls all seven fields, detaches both
 * listeners, and throws if it is called again.
 */
package com.e0575.job.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;

public class CompanyJianChengActivity_ViewBinding implements Unbinder {
  private CompanyJianChengActivity target;

  /**
   * This private reference, and the next, lets unbind clear listeners after the activity's fields
   * are already nulled.
   */
  private View leftView;

  private View tvRightView;

  @UiThread
  public CompanyJianChengActivity_ViewBinding(CompanyJianChengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyJianChengActivity_ViewBinding(final CompanyJianChengActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The save text is bound as a field and as a click source in one lookup, so it must be present
    // and be a TextView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the view lets onViewClicked choose between finishing straight away and returning
        // the entered name.
        target.onViewClicked(v);
      }
    });
    // The remaining views are not clickable, so they are just found and cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyJianChengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any second unbind hits the check above and throws.
    this.target = null;

    target.left = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.tvDescr = null;
    target.etName = null;
    target.tvCount = null;
    target.tvTotal = null;

    // Detaching the listeners drops the activity reference held by each anonymous listener.
    leftView.setOnClickListener(null);
    leftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
