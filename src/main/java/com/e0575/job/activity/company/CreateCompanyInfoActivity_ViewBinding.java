/*
 * Connects the views of a CreateCompanyInfoActivity to its fields and sends taps on the back
 * arrow, the three picker rows and the next button to its onViewClicked. The constructor finds
 * each id under one root view, casts it to the field's type and stores it on the target. Each of
 * the five clickable views is also a field and is also kept here, so that unbind can remove its
 * listener. unbind nulls every field it set and then detaches the five listeners. It may run only
 * once, because a second call finds target already null.
 */
package com.e0575.job.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;
import com.flyco.roundview.RoundTextView;

public class CreateCompanyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind, which then works on a local copy.
   */
  private CreateCompanyInfoActivity target;

  /**
   * The view* fields keep the clickable views so that their listeners can be removed when the
   * binding is cleared.
   */
  private View viewLeft;

  private View viewLlCompanyName;

  private View viewTvNext;

  private View viewLlCompanyType;

  private View viewLlCompanyCount;

  @UiThread
  public CreateCompanyInfoActivity_ViewBinding(CreateCompanyInfoActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCompanyInfoActivity_ViewBinding(final CreateCompanyInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method if the layout has
    // no such id. castView throws if the type does not match.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    // Each picker row is both a field and a click target, so the view is found once, cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_company_name, "field 'llCompanyName' and method 'onViewClicked'");
    target.llCompanyName = Utils.castView(view, R.id.ll_company_name, "field 'llCompanyName'", LinearLayout.class);
    viewLlCompanyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tvCompanyType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_company_type, "field 'llCompanyType' and method 'onViewClicked'");
    target.llCompanyType = Utils.castView(view, R.id.ll_company_type, "field 'llCompanyType'", LinearLayout.class);
    viewLlCompanyType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvCount is a plain field here. Its text changes drive the activity's watcher, not a click
    // listener.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_company_count, "field 'llCompanyCount' and method 'onViewClicked'");
    target.llCompanyCount = Utils.castView(view, R.id.ll_company_count, "field 'llCompanyCount'", LinearLayout.class);
    viewLlCompanyCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RoundTextView.class);
    viewTvNext = view;
    // As with the others, the debouncing listener ignores a tap that arrives before the re-enable
    // posted by the previous tap has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Can be called only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateCompanyInfoActivity target = this.target;
    // A second unbind fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.tvTitle = null;
    target.tvDescr = null;
    target.tvName = null;
    target.tvCompanyName = null;
    target.llCompanyName = null;
    target.tvCompanyType = null;
    target.llCompanyType = null;
    target.tvCount = null;
    target.llCompanyCount = null;
    target.tvNext = null;

    // The listeners can be removed in any order. Each removal drops that view's reference back to
    // the target activity.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewLlCompanyName.setOnClickListener(null);
    viewLlCompanyName = null;
    viewLlCompanyType.setOnClickListener(null);
    viewLlCompanyType = null;
    viewLlCompanyCount.setOnClickListener(null);
    viewLlCompanyCount = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
