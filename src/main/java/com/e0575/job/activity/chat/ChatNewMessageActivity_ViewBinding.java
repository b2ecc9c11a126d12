/*
 * Connects the notification screen's title, page icon and back icon to the activity's fields. All
 * three click through to the single onViewClicked method, which switches on view id. Each
 * clickable view is also kept privately so unbind can detach its listener. Lookups run under the
 * given root, or under the window's decor view for the one-argument constructor. A missing view or
 * a type mismatch throws with the quoted description. unbind works once; a second call throws.
 */
package com.e0575.job.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;

public class ChatNewMessageActivity_ViewBinding implements Unbinder {
  private ChatNewMessageActivity target;

  /**
   * Saved only for unbind; the activity's own title field is nulled there, so a separate reference
   * is needed to clear the listener.
   */
  private View titleView;

  private View pageView;

  private View leftView;

  @UiThread
  public ChatNewMessageActivity_ViewBinding(ChatNewMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatNewMessageActivity_ViewBinding(final ChatNewMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each of the three views gets one lookup, one cast into its field and one debounced listener,
    // in that order.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.page, "field 'page' and method 'onViewClicked'");
    target.page = Utils.castView(view, R.id.page, "field 'page'", ImageView.class);
    pageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed through because the shared handler chooses its action from the view's
        // id.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatNewMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing fields makes a repeat unbind fail fast.
    this.target = null;

    target.title = null;
    target.page = null;
    target.left = null;

    // Listeners are removed after the fields are nulled, using the private references held for
    // this purpose.
    titleView.setOnClickListener(null);
    titleView = null;
    pageView.setOnClickListener(null);
    pageView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
