/*
 * Binds the 19 view fields of AdvantageActivity to views found under the decor view or a given
 * root. It also connects left, ll_bottom_refresh and tv_next to onViewClicked through debouncing
 * click listeners. Each lookup fails if the id is missing or the view is not of the declared type.
 * The three clickable views are also stored here, so unbind can remove their listeners after
 * clearing the activity's fields. unbind refuses to run a second time.
 */
package com.e0575.job.activity.resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;
import com.e0575.job.thirdparty.rounded_image_view.RoundedImageView;
import com.flyco.roundview.RoundTextView;

public class AdvantageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and a second unbind uses that to detect the
   * repeat.
   */
  private AdvantageActivity target;

  private View leftClickView;
  private View refreshClickView;
  private View nextClickView;

  @UiThread
  public AdvantageActivity_ViewBinding(AdvantageActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvantageActivity_ViewBinding(final AdvantageActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found first as a plain View and then cast. The same object is needed
    // both for the listener and for the typed field.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftClickView = view;
    // The debouncing listener filters out rapid repeat clicks. Each of the three listeners calls
    // the same onViewClicked, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
    target.tvTopBottomTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_top_bottom_title_count, "field 'tvTopBottomTitleCount'", TextView.class);
    target.tvTopBottomTitleTotal = Utils.findRequiredViewAsType(source, R.id.tv_top_bottom_title_total, "field 'tvTopBottomTitleTotal'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.icBottomIcon = Utils.findRequiredViewAsType(source, R.id.ic_bottom_icon, "field 'icBottomIcon'", RoundedImageView.class);
    target.tvBottomName = Utils.findRequiredViewAsType(source, R.id.tv_bottom_name, "field 'tvBottomName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_refresh, "field 'llBottomRefresh' and method 'onViewClicked'");
    target.llBottomRefresh = Utils.castView(view, R.id.ll_bottom_refresh, "field 'llBottomRefresh'", LinearLayout.class);
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBottomContent = Utils.findRequiredViewAsType(source, R.id.tv_bottom_content, "field 'tvBottomContent'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Cast to RoundTextView, the type declared by the activity's tvNext field.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RoundTextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // divider_bottom stays a plain View, because the activity only toggles its visibility.
    target.divider_bottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'divider_bottom'");
    target.fl_bottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'fl_bottom'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvantageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding views after unbind.
    target.left = null;
    target.title = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.tvDescr = null;
    target.tvTopBottomTitleCount = null;
    target.tvTopBottomTitleTotal = null;
    target.llRight = null;
    target.etContent = null;
    target.tvCount = null;
    target.tvTotal = null;
    target.icBottomIcon = null;
    target.tvBottomName = null;
    target.llBottomRefresh = null;
    target.tvBottomContent = null;
    target.llBottom = null;
    target.tvNext = null;
    target.divider_bottom = null;
    target.fl_bottom = null;

    // Without detaching these listeners, a retained view could still call onViewClicked on an
    // activity whose fields are already null.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
