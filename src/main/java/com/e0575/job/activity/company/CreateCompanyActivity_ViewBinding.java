/*
 * Binds the views of a CreateCompanyActivity to its fields and sends taps on five views to its
 * onViewClicked method, then undoes both in unbind. The constructor looks up each id under one
 * root view, casts it to the field's type and stores it on the target. It also keeps the five
 * clickable views here so that unbind can detach their listeners later. Three clickable views are
 * also fields, while ll_company and ll_email only take clicks. The binding must be built after the
 * layout is set, and unbind may run only once.
 */
package com.e0575.job.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;
import com.e0575.job.thirdparty.rounded_image_view.RoundedImageView;
import com.flyco.roundview.RoundTextView;

public class CreateCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the bindings are already gone.
   */
  private CreateCompanyActivity target;

  /**
   * Each view* field holds a clickable view only so that unbind can remove its listener.
   */
  private View viewLeft;

  private View viewFlIcon;

  private View viewTvNext;

  private View viewLlCompany;

  private View viewLlEmail;

  @UiThread
  public CreateCompanyActivity_ViewBinding(CreateCompanyActivity target) {
    // Searches from the window's decor view, so any id in the activity's whole window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCompanyActivity_ViewBinding(final CreateCompanyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and the message names the
    // field and method. A layout missing one of these ids therefore fails here, not later with a
    // null field.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, and the message gives the id and
    // field name.
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    viewLeft = view;
    // The debouncing listener ignores a tap that arrives before the re-enable it posts to the main
    // thread has run, so a double tap does not call onViewClicked twice. Every listener passes the
    // tapped view, and onViewClicked tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_icon, "field 'flIcon' and method 'onViewClicked'");
    target.flIcon = Utils.castView(view, R.id.fl_icon, "field 'flIcon'", FrameLayout.class);
    viewFlIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RoundTextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ll_company and ll_email only take clicks, so no target field is set for them.
    view = Utils.findRequiredView(source, R.id.ll_company, "method 'onViewClicked'");
    viewLlCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email, "method 'onViewClicked'");
    viewLlEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCompanyActivity target = this.target;
    // A second call to unbind fails here instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.tvTitle = null;
    target.tvDescr = null;
    target.ivIcon = null;
    target.flIcon = null;
    target.etName = null;
    target.tvCompany = null;
    target.etJob = null;
    target.tvEmail = null;
    target.tvNext = null;

    // Removing the listeners stops these views from holding the anonymous listeners that reference
    // the target activity.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewFlIcon.setOnClickListener(null);
    viewFlIcon = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewLlCompany.setOnClickListener(null);
    viewLlCompany = null;
    viewLlEmail.setOnClickListener(null);
    viewLlEmail = null;
  }
}
