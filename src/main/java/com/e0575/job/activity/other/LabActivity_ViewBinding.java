/*
 * ButterKnife binding for LabActivity. The constructor finds every view the activity uses under
 * the given root. It stores the seven start buttons, the frame and the two text fields into the
 * activity, and gives all fourteen clickable views a listener that calls onViewClicked. Each
 * clickable view is also kept in its own field here because unbind needs it to remove the
 * listener. Five of them are click targets only and get no activity field. unbind reverses both
 * steps, and a second call throws.
 */
package com.e0575.job.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;

public class LabActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null marks a binding that has already been
   * cleared.
   */
  private LabActivity target;

  /**
   * These fields reference the fourteen clickable views and are held only so unbind can detach
   * their listeners.
   */
  private View startView;
  private View advView;
  private View loginView;
  private View siteView;
  private View jianliView;
  private View companyView;
  private View publishJianliView;
  private View weexView;
  private View webView;
  private View clearView;
  private View notificationView;
  private View shareView;
  private View chatView;
  private View uploadLogView;

  @UiThread
  public LabActivity_ViewBinding(LabActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabActivity_ViewBinding(final LabActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message string names the field and
    // method so the error points at what needs the view. castView then checks the type and throws
    // if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_go_start, "field 'tvGoStart' and method 'onViewClicked'");
    target.tvGoStart = Utils.castView(view, R.id.tv_go_start, "field 'tvGoStart'", TextView.class);
    startView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same pattern repeats for each of the seven field-and-click views: find, cast into the
    // field, keep the view, attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_go_adv, "field 'tvGoAdv' and method 'onViewClicked'");
    target.tvGoAdv = Utils.castView(view, R.id.tv_go_adv, "field 'tvGoAdv'", TextView.class);
    advView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_login, "field 'tvGoLogin' and method 'onViewClicked'");
    target.tvGoLogin = Utils.castView(view, R.id.tv_go_login, "field 'tvGoLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_site, "field 'tvGoSite' and method 'onViewClicked'");
    target.tvGoSite = Utils.castView(view, R.id.tv_go_site, "field 'tvGoSite'", TextView.class);
    siteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_jianli, "field 'tvGoJianli' and method 'onViewClicked'");
    target.tvGoJianli = Utils.castView(view, R.id.tv_go_jianli, "field 'tvGoJianli'", TextView.class);
    jianliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_company, "field 'tvGoCompany' and method 'onViewClicked'");
    target.tvGoCompany = Utils.castView(view, R.id.tv_go_company, "field 'tvGoCompany'", TextView.class);
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_publish_jianli, "field 'tvGoPublishJianli' and method 'onViewClicked'");
    target.tvGoPublishJianli = Utils.castView(view, R.id.tv_go_publish_jianli, "field 'tvGoPublishJianli'", TextView.class);
    publishJianliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are fields only. They are found and cast in one step and get no listener.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.et_chat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'et_chat'", EditText.class);
    target.et_web = Utils.findRequiredViewAsType(source, R.id.et_web, "field 'et_web'", EditText.class);
    // From here on the views are click targets only. The activity holds no field for them, so this
    // class keeps the only reference that unbind will use.
    view = Utils.findRequiredView(source, R.id.tv_go_publish_weex, "method 'onViewClicked'");
    weexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_publish_web, "method 'onViewClicked'");
    webView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notification, "method 'onViewClicked'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_chat, "method 'onViewClicked'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_rizih, "method 'onViewClicked'");
    uploadLogView = view;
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
    LabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before anything else makes a repeated unbind hit the check above and
    // throw.
    this.target = null;

    target.tvGoStart = null;
    target.tvGoAdv = null;
    target.tvGoLogin = null;
    target.tvGoSite = null;
    target.tvGoJianli = null;
    target.tvGoCompany = null;
    target.tvGoPublishJianli = null;
    target.frameLayout = null;
    target.et_chat = null;
    target.et_web = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity after unbinding.
    startView.setOnClickListener(null);
    startView = null;
    advView.setOnClickListener(null);
    advView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    siteView.setOnClickListener(null);
    siteView = null;
    jianliView.setOnClickListener(null);
    jianliView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    publishJianliView.setOnClickListener(null);
    publishJianliView = null;
    weexView.setOnClickListener(null);
    weexView = null;
    webView.setOnClickListener(null);
    webView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    uploadLogView.setOnClickListener(null);
    uploadLogView = null;
  }
}
