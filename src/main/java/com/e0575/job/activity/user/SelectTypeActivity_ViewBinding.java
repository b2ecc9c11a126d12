/*
 * Binds the three action views of SelectTypeActivity and routes their clicks to one handler. The
 * constructor looks up each view by id and casts the two button views into the activity's fields.
 * It then gives all three views a listener that calls onViewClicked. It keeps its own references
 * to those views so that unbind can later detach the listeners and null the activity's fields.
 */
package com.e0575.job.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;
import com.flyco.roundview.RoundTextView;

public class SelectTypeActivity_ViewBinding implements Unbinder {
  private SelectTypeActivity target;

  private View gongzuoView;
  private View zhaorenView;
  private View logoutView;

  @UiThread
  public SelectTypeActivity_ViewBinding(SelectTypeActivity target) {
    // The window's decor view is the root of the whole activity layout, so every id below is
    // searched across the full screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTypeActivity_ViewBinding(final SelectTypeActivity target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the exception that findRequiredView throws when the id
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_next_gongzuo, "field 'tvNextGongzuo' and method 'onViewClicked'");
    target.tvNextGongzuo = Utils.castView(view, R.id.tv_next_gongzuo, "field 'tvNextGongzuo'", RoundTextView.class);
    gongzuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_zhaoren, "field 'tvNextZhaoren' and method 'onViewClicked'");
    target.tvNextZhaoren = Utils.castView(view, R.id.tv_next_zhaoren, "field 'tvNextZhaoren'", RoundTextView.class);
    zhaorenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout view fills no activity field; only the listener is attached, and logoutView is
    // kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_logut, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTypeActivity target = this.target;
    // The target is nulled before anything else, so a second unbind call fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNextGongzuo = null;
    target.tvNextZhaoren = null;

    gongzuoView.setOnClickListener(null);
    gongzuoView = null;
    zhaorenView.setOnClickListener(null);
    zhaorenView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
