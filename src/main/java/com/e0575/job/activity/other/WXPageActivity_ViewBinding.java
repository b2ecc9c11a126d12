/*
 * Connects WXPageActivity's bound view fields and its onViewClicked handler to the inflated
 * layout, and undoes this in unbind. The constructor looks up each of the seven views by id, and
 * each lookup fails if the id is missing or the view has the wrong type. title, left, right2 and
 * right each get a debouncing click listener that calls onViewClicked. These four views are also
 * kept in fields, so unbind can detach their listeners after clearing the activity's view fields.
 */
package com.e0575.job.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;

public class WXPageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private WXPageActivity target;

  private View titleClickView;
  private View leftClickView;
  private View right2ClickView;
  private View rightClickView;

  @UiThread
  public WXPageActivity_ViewBinding(WXPageActivity target) {
    // Looks views up under the window's decor view, so the content view must be set before
    // binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPageActivity_ViewBinding(final WXPageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleClickView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right2, "field 'right2' and method 'onViewClicked'");
    target.right2 = Utils.castView(view, R.id.right2, "field 'right2'", TextView.class);
    right2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // px1 is only looked up as a plain View and gets no listener.
    target.px1 = Utils.findRequiredView(source, R.id.px1, "field 'px1'");
    target.ll_top_bar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'll_top_bar'", LinearLayout.class);
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.left = null;
    target.right2 = null;
    target.right = null;
    target.px1 = null;
    target.ll_top_bar = null;
    target.wx = null;

    // Detaching the listeners stops a retained view from calling onViewClicked on an activity
    // whose fields are already null.
    titleClickView.setOnClickListener(null);
    titleClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    right2ClickView.setOnClickListener(null);
    right2ClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}
