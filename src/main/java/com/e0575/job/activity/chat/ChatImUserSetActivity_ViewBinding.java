/*
 * Binds the title text and the page and left images of ChatImUserSetActivity. Clicks on any of the
 * three go to its onViewClicked, which tells them apart by view id. Each view is kept in a field
 * here so that unbind can remove its listener after nulling the activity's fields. unbind works
 * once and throws IllegalStateException on a second call.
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

public class ChatImUserSetActivity_ViewBinding implements Unbinder {
  private ChatImUserSetActivity target;

  private View titleView;
  private View pageView;
  private View leftView;

  @UiThread
  public ChatImUserSetActivity_ViewBinding(ChatImUserSetActivity target) {
    // Searches the window's decor view, so this form needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatImUserSetActivity_ViewBinding(final ChatImUserSetActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.title is missing under source. The cast that follows throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    // The listener captures the final target, which keeps the activity reachable from the view
    // until unbind clears it. Rapid repeat taps are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.page, "field 'page' and method 'onViewClicked'");
    target.page = Utils.castView(view, R.id.page, "field 'page'", ImageView.class);
    pageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first, so the null check catches a repeated call.
    ChatImUserSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.page = null;
    target.left = null;

    // The listeners are what hold the activity, so each one is removed before its view reference
    // is released.
    titleView.setOnClickListener(null);
    titleView = null;
    pageView.setOnClickListener(null);
    pageView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
