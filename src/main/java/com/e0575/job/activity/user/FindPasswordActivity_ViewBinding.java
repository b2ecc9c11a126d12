/*
 * Connects the views in FindPasswordActivity's layout to its fields and sends clicks on four of
 * them to onViewClicked, then undoes all of that in unbind. The constructor looks up each id in
 * the source view and casts it to the field's type. For each clickable view, it also keeps the
 * view in a field of its own so that unbind can detach the listener later. unbind may run only
 * once; a second call throws.
 */
package com.e0575.job.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;
import com.flyco.roundview.RoundTextView;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  private View leftView;
  private View ivPhoneView;
  private View ivPasswordView;
  private View tvNextView;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // The one-argument form binds against the activity's decor view, so every id in the window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout lacking
    // any of these views stops binding at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its posted reset,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text fields get no click listener, so no view field is kept for them.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_paseeword, "field 'ivPaseeword' and method 'onViewClicked'");
    target.ivPaseeword = Utils.castView(view, R.id.iv_paseeword, "field 'ivPaseeword'", ImageView.class);
    ivPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RoundTextView.class);
    tvNextView = view;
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
    FindPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.left = null;
    target.etPhone = null;
    target.ivPhone = null;
    target.etPassword = null;
    target.ivPaseeword = null;
    target.tvNext = null;

    // Listeners are detached before the view references are dropped, so the views no longer reach
    // the activity.
    leftView.setOnClickListener(null);
    leftView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    ivPasswordView.setOnClickListener(null);
    ivPasswordView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
