/*
 * Connects the chat map screen's views to the activity's fields and sends clicks on the next
 * button and the back icon to onViewClicked. unbind later undoes this. The two-argument
 * constructor looks up each view by id under the given root. A missing view, or one of the wrong
 * type, throws with the quoted description in the message. The one-argument form uses the activity
 * window's decor view as that root. unbind can succeed once: it clears the target, so a second
 * call throws.
 */
package com.e0575.job.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.e0575.job.R;
import com.flyco.roundview.RoundTextView;

public class ChatMapActivity_ViewBinding implements Unbinder {
  private ChatMapActivity target;

  /**
   * Held only so that unbind can remove the click listener from this view.
   */
  private View tvNextView;

  private View leftView;

  @UiThread
  public ChatMapActivity_ViewBinding(ChatMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatMapActivity_ViewBinding(final ChatMapActivity target, View source) {
    this.target = target;

    View view;
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    // A single lookup fills both the field and the click binding, so the description names both in
    // case the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RoundTextView.class);
    tvNextView = view;
    // The debouncing listener drops rapid repeat clicks before calling through to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This shares the onViewClicked handler with tv_next, so the activity must tell the two apart
    // by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.topBarParent = Utils.findRequiredViewAsType(source, R.id.top_bar_parent, "field 'topBarParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mapview = null;
    target.tvName = null;
    target.tvData = null;
    target.tvNext = null;
    target.left = null;
    target.right = null;
    target.topBarParent = null;

    // Removing the listeners stops these views from holding listeners that capture the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
