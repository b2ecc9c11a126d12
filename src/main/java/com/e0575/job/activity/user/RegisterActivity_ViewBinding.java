/*
 * Connects RegisterActivity's six view fields to a view tree. Clicks on four of them, left,
 * tv_next, iv_phone and iv_paseeword, go to its onViewClicked(View) through debouncing listeners,
 * while the two edit fields are only looked up. unbind nulls the activity's fields, detaches the
 * listeners through the references kept here, and throws if it is called twice.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewLeft;

  private View viewTvNext;

  private View viewIvPhone;

  private View viewIvPaseeword;

  /**
   * The content view must be set first, since the lookups search the window's decor view.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class throws IllegalStateException with the quoted
   * description, and any fields bound before it stay assigned.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    viewLeft = view;
    // Every listener forwards the clicked view itself, so the switch on getId in onViewClicked
    // picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RoundTextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    viewIvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_paseeword, "field 'ivPaseeword' and method 'onViewClicked'");
    target.ivPaseeword = Utils.castView(view, R.id.iv_paseeword, "field 'ivPaseeword'", ImageView.class);
    viewIvPaseeword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A null target means unbind has already run, and by then the views below are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.etPhone = null;
    target.tvNext = null;
    target.ivPhone = null;
    target.etPassword = null;
    target.ivPaseeword = null;

    // Detaching each listener drops the reference to the activity held by the anonymous listener.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
    viewIvPaseeword.setOnClickListener(null);
    viewIvPaseeword = null;
  }
}
