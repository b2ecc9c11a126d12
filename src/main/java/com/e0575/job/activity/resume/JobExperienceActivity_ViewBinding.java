/*
 * Connects JobExperienceActivity's fields and click handling to its inflated layout through
 * ButterKnife's Unbinder. The constructor looks up each required view by id and stores it in the
 * activity. Ten of those views also get a click listener that forwards the tapped view to the
 * activity's single onViewClicked(View). The listener-bearing views are also kept here, because
 * unbind, which may run only once, needs them to detach their listeners before it drops every
 * reference.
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

public class JobExperienceActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so a null value means the bindings are
   * already cleared.
   */
  private JobExperienceActivity target;

  /**
   * Each View field below holds one view that received a click listener, only so unbind can detach
   * it later; views bound without a listener need no such field.
   */
  private View lefView;

  private View rigView;

  private View llcnView;

  private View jd1View;

  private View jd2View;

  private View ljdView;

  private View jtyView;

  private View jttyView;

  private View jgView;

  private View jrView;

  @UiThread
  public JobExperienceActivity_ViewBinding(JobExperienceActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content; the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobExperienceActivity_ViewBinding(final JobExperienceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent from source; castView throws the same way when the view found is not an ImageView.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    lefView = view;
    // Every listener here passes the clicked view on, so the activity must tell the ten sources
    // apart by view id; DebouncingOnClickListener ignores a second tap that arrives before the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views like this one are assigned straight into the activity with a type check
    // and get no listener or extra field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_company_name, "field 'llCompanyName' and method 'onViewClicked'");
    target.llCompanyName = Utils.castView(view, R.id.ll_company_name, "field 'llCompanyName'", LinearLayout.class);
    llcnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_job_date1, "field 'tvJobDate1' and method 'onViewClicked'");
    target.tvJobDate1 = Utils.castView(view, R.id.tv_job_date1, "field 'tvJobDate1'", TextView.class);
    jd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_job_date2, "field 'tvJobDate2' and method 'onViewClicked'");
    target.tvJobDate2 = Utils.castView(view, R.id.tv_job_date2, "field 'tvJobDate2'", TextView.class);
    jd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_date, "field 'llJobDate' and method 'onViewClicked'");
    target.llJobDate = Utils.castView(view, R.id.ll_job_date, "field 'llJobDate'", LinearLayout.class);
    ljdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJobType = Utils.findRequiredViewAsType(source, R.id.tv_job_type, "field 'tvJobType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_job_type, "field 'llJobType' and method 'onViewClicked'");
    target.llJobType = Utils.castView(view, R.id.ll_job_type, "field 'llJobType'", LinearLayout.class);
    jtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJobTag = Utils.findRequiredViewAsType(source, R.id.tv_job_tag, "field 'tvJobTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_job_tag, "field 'llJobTag' and method 'onViewClicked'");
    target.llJobTag = Utils.castView(view, R.id.ll_job_tag, "field 'llJobTag'", LinearLayout.class);
    jttyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJobContent = Utils.findRequiredViewAsType(source, R.id.tv_job_content, "field 'tvJobContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_job_content, "field 'llJobContent' and method 'onViewClicked'");
    target.llJobContent = Utils.castView(view, R.id.ll_job_content, "field 'llJobContent'", LinearLayout.class);
    jgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both bottom containers are bound only for the activity to use, with no click handling.
    target.llJobBottom = Utils.findRequiredViewAsType(source, R.id.ll_job_bottom, "field 'llJobBottom'", LinearLayout.class);
    target.llJobBottom2 = Utils.findRequiredViewAsType(source, R.id.ll_job_bottom2, "field 'llJobBottom2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    // The layout must supply a RoundTextView here, not a plain TextView, or binding fails at this
    // cast.
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RoundTextView.class);
    jrView = view;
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
    JobExperienceActivity target = this.target;
    // Because target is cleared before anything else, any second unbind call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means any later use of them inside the activity finds null
    // rather than detached views.
    target.left = null;
    target.title = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.tvDescr = null;
    target.tvCompanyName = null;
    target.llCompanyName = null;
    target.tvJobDate1 = null;
    target.tvJobDate2 = null;
    target.llJobDate = null;
    target.tvJobType = null;
    target.llJobType = null;
    target.tvJobTag = null;
    target.llJobTag = null;
    target.tvJobContent = null;
    target.llJobContent = null;
    target.llJobBottom = null;
    target.llJobBottom2 = null;
    target.tvNext = null;

    // Listeners are removed because each anonymous listener captures the activity, so the views
    // would otherwise keep it reachable after unbinding.
    lefView.setOnClickListener(null);
    lefView = null;
    rigView.setOnClickListener(null);
    rigView = null;
    llcnView.setOnClickListener(null);
    llcnView = null;
    jd1View.setOnClickListener(null);
    jd1View = null;
    jd2View.setOnClickListener(null);
    jd2View = null;
    ljdView.setOnClickListener(null);
    ljdView = null;
    jtyView.setOnClickListener(null);
    jtyView = null;
    jttyView.setOnClickListener(null);
    jttyView = null;
    jgView.setOnClickListener(null);
    jgView = null;
    jrView.setOnClickListener(null);
    jrView = null;
  }
}
