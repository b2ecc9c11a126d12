/*
 * Connects PublishJobActivity's fields and its onViewClicked handler to views in the inflated
 * layout. The constructor looks up each required view by id, type-checks it and assigns it to the
 * matching field on the target. Ten clickable views also get a DebouncingOnClickListener that
 * forwards to onViewClicked, and each is kept in its own field for later release. unbind clears
 * the target's view fields and detaches those listeners; a second call throws.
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

public class PublishJobActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private PublishJobActivity target;

  /**
   * Kept separately from the target's fields so unbind can still detach the listener after those
   * fields are nulled.
   */
  private View viewLeft;

  private View viewLlJobName;

  private View viewLlJinyan;

  private View viewLlXueli;

  private View viewLlMoney;

  private View viewLlJobDesc;

  private View viewLlJobLocation;

  private View viewTvNext;

  private View viewLlJobType;

  private View viewLlJobCity;

  @UiThread
  public PublishJobActivity_ViewBinding(PublishJobActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishJobActivity_ViewBinding(final PublishJobActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    // Checks that the found view is an ImageView before it is stored in the target field.
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    viewLeft = view;
    // ButterKnife's debouncing listener ignores a click that arrives before an earlier click's
    // re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views get a field but no click listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
    target.tvTopBottomTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_top_bottom_title_count, "field 'tvTopBottomTitleCount'", TextView.class);
    target.tvTopBottomTitleTotal = Utils.findRequiredViewAsType(source, R.id.tv_top_bottom_title_total, "field 'tvTopBottomTitleTotal'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_job_name, "field 'llJobName' and method 'onViewClicked'");
    target.llJobName = Utils.castView(view, R.id.ll_job_name, "field 'llJobName'", LinearLayout.class);
    viewLlJobName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jinyan, "field 'llJinyan' and method 'onViewClicked'");
    target.llJinyan = Utils.castView(view, R.id.ll_jinyan, "field 'llJinyan'", LinearLayout.class);
    viewLlJinyan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xueli, "field 'llXueli' and method 'onViewClicked'");
    target.llXueli = Utils.castView(view, R.id.ll_xueli, "field 'llXueli'", LinearLayout.class);
    viewLlXueli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money, "field 'llMoney' and method 'onViewClicked'");
    target.llMoney = Utils.castView(view, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    viewLlMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvJobDesc = Utils.findRequiredViewAsType(source, R.id.tv_job_desc, "field 'tvJobDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_job_desc, "field 'llJobDesc' and method 'onViewClicked'");
    target.llJobDesc = Utils.castView(view, R.id.ll_job_desc, "field 'llJobDesc'", LinearLayout.class);
    viewLlJobDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvJobLocation = Utils.findRequiredViewAsType(source, R.id.tv_job_location, "field 'tvJobLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_job_location, "field 'llJobLocation' and method 'onViewClicked'");
    target.llJobLocation = Utils.castView(view, R.id.ll_job_location, "field 'llJobLocation'", LinearLayout.class);
    viewLlJobLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit button is bound as a RoundTextView, so the layout's tv_next must be that type.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RoundTextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvJinyan = Utils.findRequiredViewAsType(source, R.id.tv_jinyan, "field 'tvJinyan'", TextView.class);
    target.tvXueli = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tvXueli'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvJobType = Utils.findRequiredViewAsType(source, R.id.tv_job_type, "field 'tvJobType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_job_type, "field 'llJobType' and method 'onViewClicked'");
    target.llJobType = Utils.castView(view, R.id.ll_job_type, "field 'llJobType'", LinearLayout.class);
    viewLlJobType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvJobCity = Utils.findRequiredViewAsType(source, R.id.tv_job_city, "field 'tvJobCity'", TextView.class);
    // ll_job_city has no field in the activity, so only the click listener is bound and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_job_city, "method 'onViewClicked'");
    viewLlJobCity = view;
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
    // Copies the target to a local so the field can be nulled before the target's views are
    // released.
    PublishJobActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the layout's views.
    target.left = null;
    target.title = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.tvDescr = null;
    target.tvTopBottomTitleCount = null;
    target.tvTopBottomTitleTotal = null;
    target.llRight = null;
    target.tvJobName = null;
    target.llJobName = null;
    target.llJinyan = null;
    target.llXueli = null;
    target.llMoney = null;
    target.tvJobDesc = null;
    target.llJobDesc = null;
    target.tvJobLocation = null;
    target.llJobLocation = null;
    target.tvNext = null;
    target.tvContent = null;
    target.tvJinyan = null;
    target.tvXueli = null;
    target.tvMoney = null;
    target.tvJobType = null;
    target.llJobType = null;
    target.tvJobCity = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewLlJobName.setOnClickListener(null);
    viewLlJobName = null;
    viewLlJinyan.setOnClickListener(null);
    viewLlJinyan = null;
    viewLlXueli.setOnClickListener(null);
    viewLlXueli = null;
    viewLlMoney.setOnClickListener(null);
    viewLlMoney = null;
    viewLlJobDesc.setOnClickListener(null);
    viewLlJobDesc = null;
    viewLlJobLocation.setOnClickListener(null);
    viewLlJobLocation = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewLlJobType.setOnClickListener(null);
    viewLlJobType = null;
    viewLlJobCity.setOnClickListener(null);
    viewLlJobCity = null;
  }
}
