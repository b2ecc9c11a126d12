/*
 * Connects LoginActivity's view fields and click handling to a view tree. The constructor looks up
 * each required view by id, stores it on the activity, and attaches a debouncing listener that
 * forwards every click to the single onViewClicked(View) method, which must tell the views apart
 * by id. The binding keeps its own reference to each clickable view so that unbind can later
 * detach those listeners and clear the activity's fields. Construct it after the activity's layout
 * has been set, and call unbind at most once.
 */
package com.e0575.job.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;
import com.flyco.roundview.RoundTextView;

/**
 * Holds the bound activity plus one reference per view that received a click listener; target also
 * serves as the "still bound" flag that unbind checks.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewIvPhone;

  private View viewIvPaseeword;

  private View viewTvNext;

  private View viewTvRegister;

  private View viewTvPasseword;

  private View viewIvQq;

  private View viewIvWechat;

  private View viewIvWeibo;

  private View viewLlSite;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set;
   * otherwise the first required lookup finds nothing and throws.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws IllegalStateException, carrying
   * the quoted description, when the id is absent from source, and castView throws when the view
   * has the wrong class. A bad layout therefore stops binding part way, with the earlier fields
   * already set.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    viewIvPhone = view;
    // DebouncingOnClickListener drops further clicks until the reset it posts to the main thread
    // has run, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_paseeword, "field 'ivPaseeword' and method 'onViewClicked'");
    target.ivPaseeword = Utils.castView(view, R.id.iv_paseeword, "field 'ivPaseeword'", ImageView.class);
    viewIvPaseeword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RoundTextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_passeword, "field 'tvPasseword' and method 'onViewClicked'");
    target.tvPasseword = Utils.castView(view, R.id.tv_passeword, "field 'tvPasseword'", TextView.class);
    viewTvPasseword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    viewIvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    viewIvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo, "field 'ivWeibo' and method 'onViewClicked'");
    target.ivWeibo = Utils.castView(view, R.id.iv_weibo, "field 'ivWeibo'", ImageView.class);
    viewIvWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvSite is only looked up; the click target for the site row is the enclosing ll_site view,
    // which has a listener but no field on the activity.
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    // The view passed to onViewClicked here is the ll_site container, so the handler must match
    // R.id.ll_site rather than R.id.tv_site.
    view = Utils.findRequiredView(source, R.id.ll_site, "method 'onViewClicked'");
    viewLlSite = view;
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
    LoginActivity target = this.target;
    // A second unbind fails fast here instead of running into the already nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so later code on the activity must not
    // touch them.
    target.etPhone = null;
    target.ivPhone = null;
    target.etPassword = null;
    target.ivPaseeword = null;
    target.tvNext = null;
    target.tvRegister = null;
    target.tvPasseword = null;
    target.ivQq = null;
    target.ivWechat = null;
    target.ivWeibo = null;
    target.tvSite = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener; the binding's own references are then dropped.
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
    viewIvPaseeword.setOnClickListener(null);
    viewIvPaseeword = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvPasseword.setOnClickListener(null);
    viewTvPasseword = null;
    viewIvQq.setOnClickListener(null);
    viewIvQq = null;
    viewIvWechat.setOnClickListener(null);
    viewIvWechat = null;
    viewIvWeibo.setOnClickListener(null);
    viewIvWeibo = null;
    viewLlSite.setOnClickListener(null);
    viewLlSite = null;
  }
}
