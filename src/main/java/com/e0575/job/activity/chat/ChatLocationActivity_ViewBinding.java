/*
 * Connects ChatLocationActivity's annotated fields to views found under a root view, and routes
 * clicks on five views to onViewClicked. The constructor looks up each required view, assigns the
 * field and keeps the clickable views. unbind clears the fields and detaches the listeners, and it
 * may run only once.
 */
package com.e0575.job.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.e0575.job.R;

public class ChatLocationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then refuses a second call.
   */
  private ChatLocationActivity target;

  /**
   * These references exist only so unbind can remove the click listeners. iv_clear has no field in
   * the activity and is held only here.
   */
  private View viewLeft;

  private View viewTvRight;

  private View viewEtContent;

  private View viewTvContentClear;

  private View viewIvClear;

  @UiThread
  public ChatLocationActivity_ViewBinding(ChatLocationActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatLocationActivity_ViewBinding(final ChatLocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message names the field and method
    // that needed it. DebouncingOnClickListener drops clicks that arrive in quick succession
    // before calling onViewClicked.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onViewClicked'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    viewEtContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.recyclerviewBottom = Utils.findRequiredViewAsType(source, R.id.recyclerview_bottom, "field 'recyclerviewBottom'", RecyclerView.class);
    target.recyclerviewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerview_search, "field 'recyclerviewSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_content_clear, "field 'tv_content_clear' and method 'onViewClicked'");
    target.tv_content_clear = Utils.castView(view, R.id.tv_content_clear, "field 'tv_content_clear'", TextView.class);
    viewTvContentClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // iv_clear is bound for its click only, so no activity field is set.
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    viewIvClear = view;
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
    // Reads and clears target first, so a repeated call hits the exception instead of touching
    // fields again.
    ChatLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.title = null;
    target.tvRight = null;
    target.etContent = null;
    target.mMapView = null;
    target.recyclerviewBottom = null;
    target.recyclerviewSearch = null;
    target.tv_content_clear = null;
    target.divider = null;

    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewEtContent.setOnClickListener(null);
    viewEtContent = null;
    viewTvContentClear.setOnClickListener(null);
    viewTvContentClear = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
  }
}
