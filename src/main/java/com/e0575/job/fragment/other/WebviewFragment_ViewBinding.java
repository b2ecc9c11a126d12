/*
 * Assigns WebviewFragment's web view, loading progress bar and content FrameLayout from the
 * inflated view. Each is looked up by id and cast to its declared type, with the web view being
 * the Tencent SDK WebView class. A lookup throws if an id is missing or the type does not match.
 * unbind nulls all three fields, and a second call throws IllegalStateException.
 */
package com.e0575.job.fragment.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.e0575.job.R;
import com.tencent.smtt.sdk.WebView;

public class WebviewFragment_ViewBinding implements Unbinder {
  private WebviewFragment target;

  @UiThread
  public WebviewFragment_ViewBinding(WebviewFragment target, View source) {
    this.target = target;

    target.mWvMain = Utils.findRequiredViewAsType(source, R.id.wv_main, "field 'mWvMain'", WebView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the null check above.
    this.target = null;

    target.mWvMain = null;
    target.mPbLoading = null;
    target.mContent = null;
  }
}
