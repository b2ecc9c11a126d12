/*
 * Binds the activity's view fields to views looked up by id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root and
 * passes it to the two-argument constructor, which looks up each view and casts it to the field's
 * type. Butter Knife's required lookup throws if a view is missing or has another type. unbind
 * works once; a second call throws because the target has already been cleared.
 */
package com.e0575.job.activity.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.e0575.job.R;
import com.tencent.smtt.sdk.WebView;

public class X5WebViewActivity_ViewBinding implements Unbinder {
  private X5WebViewActivity target;

  @UiThread
  public X5WebViewActivity_ViewBinding(X5WebViewActivity target) {
    // The decor view holds the whole window, so every id in the activity's content layout can be
    // found under it once the content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X5WebViewActivity_ViewBinding(X5WebViewActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.left, "field 'mIvBack'", ImageView.class);
    target.iv_left_back = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.right, "field 'mIvShare'", ImageView.class);
    target.mWvMain = Utils.findRequiredViewAsType(source, R.id.wv_main, "field 'mWvMain'", WebView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.ll_top_bar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'll_top_bar'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    X5WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind call fail at the
    // check above.
    this.target = null;

    target.mIvBack = null;
    target.iv_left_back = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.mWvMain = null;
    target.mPbLoading = null;
    target.ll_top_bar = null;
    target.mContent = null;
  }
}
