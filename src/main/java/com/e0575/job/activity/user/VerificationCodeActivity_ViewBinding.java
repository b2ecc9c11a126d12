/*
 * Connects the views of VerificationCodeActivity's layout to its fields and routes three of them
 * to onViewClicked. Each required id is looked up under the given root, and a view missing from
 * the layout throws with a message that names the field. The left, next and status views also get
 * click listeners, and their references are kept here. unbind uses those references to remove the
 * listeners, and it nulls every field the constructor set on the activity.
 */
package com.e0575.job.activity.user;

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
import com.flyco.roundview.RoundTextView;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  private VerificationCodeActivity target;

  private View leftView;
  private View nextView;
  private View statusView;

  @UiThread
  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    // The decor view is the root of the activity's whole window, so the lookups below cover the
    // full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
    this.target = target;

    View view;
    // Views that also take clicks are first found as plain Views, then cast into their fields, so
    // the same reference can later receive the listener.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftView = view;
    // DebouncingOnClickListener is ButterKnife's filter for rapid repeat clicks; doClick passes
    // the clicked view on, and onViewClicked uses it to tell the three views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input field and the four digit boxes are only assigned to fields; they get no listener
    // and need no kept reference.
    target.etBg = Utils.findRequiredViewAsType(source, R.id.et_bg, "field 'etBg'", EditText.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RoundTextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tv_status' and method 'onViewClicked'");
    target.tv_status = Utils.castView(view, R.id.tv_status, "field 'tv_status'", TextView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title_desc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tv_title_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeActivity target = this.target;
    // The target is cleared first, so calling unbind a second time throws instead of acting on
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.etBg = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tvNext = null;
    target.tv_status = null;
    target.tv_title_desc = null;

    // Removing the listeners drops their references to the activity, and nulling the kept views
    // finishes the release.
    leftView.setOnClickListener(null);
    leftView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    statusView.setOnClickListener(null);
    statusView = null;
  }
}
