/*
 * Connects the activity's annotated fields to the views in its layout and forwards clicks from
 * seven of those views to onViewClicked. The constructor looks up each id in the source view,
 * casts the view to the field's type and stores it on the target. Clickable views are also kept in
 * private fields. unbind later nulls the target's fields and detaches each stored listener, and it
 * may run only once per binding.
 */
package com.e0575.job.activity.resume;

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

public class CareerObjectiveActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private CareerObjectiveActivity target;

  /**
   * The seven view fields keep the clickable views so unbind can remove their listeners after the
   * target's own fields have been nulled.
   */
  private View viewLeft;

  private View viewJobStatus;

  private View viewExpectJob;

  private View viewExpectJobType;

  private View viewExpectJobCity;

  private View viewExpectJobMoney;

  private View viewNext;

  @UiThread
  public CareerObjectiveActivity_ViewBinding(CareerObjectiveActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CareerObjectiveActivity_ViewBinding(final CareerObjectiveActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and it is used in the error raised
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    viewLeft = view;
    // DebouncingOnClickListener passes a click on to doClick only when no other debounced click
    // has just been handled, which damps rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display text are looked up and cast in one call and get no listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
    target.tvJobStatus = Utils.findRequiredViewAsType(source, R.id.tv_job_status, "field 'tvJobStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_job_status, "field 'llJobStatus' and method 'onViewClicked'");
    target.llJobStatus = Utils.castView(view, R.id.ll_job_status, "field 'llJobStatus'", LinearLayout.class);
    viewJobStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExpectJob = Utils.findRequiredViewAsType(source, R.id.tv_expect_job, "field 'tvExpectJob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_expect_job, "field 'llExpectJob' and method 'onViewClicked'");
    target.llExpectJob = Utils.castView(view, R.id.ll_expect_job, "field 'llExpectJob'", LinearLayout.class);
    viewExpectJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExpectJobType = Utils.findRequiredViewAsType(source, R.id.tv_expect_job_type, "field 'tvExpectJobType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_expect_job_type, "field 'llExpectJobType' and method 'onViewClicked'");
    target.llExpectJobType = Utils.castView(view, R.id.ll_expect_job_type, "field 'llExpectJobType'", LinearLayout.class);
    viewExpectJobType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExpectJobCity = Utils.findRequiredViewAsType(source, R.id.tv_expect_job_city, "field 'tvExpectJobCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_expect_job_city, "field 'llExpectJobCity' and method 'onViewClicked'");
    target.llExpectJobCity = Utils.castView(view, R.id.ll_expect_job_city, "field 'llExpectJobCity'", LinearLayout.class);
    viewExpectJobCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExpectJobMoney = Utils.findRequiredViewAsType(source, R.id.tv_expect_job_money, "field 'tvExpectJobMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_expect_job_money, "field 'llExpectJobMoney' and method 'onViewClicked'");
    target.llExpectJobMoney = Utils.castView(view, R.id.ll_expect_job_money, "field 'llExpectJobMoney'", LinearLayout.class);
    viewExpectJobMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    // The next button is bound as a RoundTextView, which matches the field's declared type.
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RoundTextView.class);
    viewNext = view;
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
    CareerObjectiveActivity target = this.target;
    // Calling unbind twice throws instead of failing on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first so that this binding no longer holds the activity.
    this.target = null;

    target.left = null;
    target.title = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.tvDescr = null;
    target.tvJobStatus = null;
    target.llJobStatus = null;
    target.tvExpectJob = null;
    target.llExpectJob = null;
    target.tvExpectJobType = null;
    target.llExpectJobType = null;
    target.tvExpectJobCity = null;
    target.llExpectJobCity = null;
    target.tvExpectJobMoney = null;
    target.llExpectJobMoney = null;
    target.tvNext = null;

    // Listeners are removed from the stored views, which are still reachable here even though the
    // target's fields have already been set to null.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewJobStatus.setOnClickListener(null);
    viewJobStatus = null;
    viewExpectJob.setOnClickListener(null);
    viewExpectJob = null;
    viewExpectJobType.setOnClickListener(null);
    viewExpectJobType = null;
    viewExpectJobCity.setOnClickListener(null);
    viewExpectJobCity = null;
    viewExpectJobMoney.setOnClickListener(null);
    viewExpectJobMoney = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
