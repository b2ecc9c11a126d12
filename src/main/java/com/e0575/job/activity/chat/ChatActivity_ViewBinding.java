/*
 * Binds ChatActivity's views to its fields and sets up click handling for ButterKnife. The
 * two-argument constructor looks up each required id under a source view, casts it to the field's
 * type and stores it on the activity. Nine of these views also get a debouncing listener, and
 * every one of them forwards the click to the single target.onViewClicked, which must tell them
 * apart by view id. Those nine views are also kept in fields of this binding so that unbind can
 * detach their listeners after clearing the activity's fields. unbind works once; a second call
 * throws.
 */
package com.e0575.job.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;
import com.e0575.job.view.keyboard.XhsEmoticonsKeyBoard;
import com.flyco.roundview.RoundTextView;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ChatActivity target;

  /**
   * Each clickable view is also kept here because unbind nulls the activity's fields first and
   * still needs these references to remove the listeners.
   */
  private View llLeftView;
  private View ivJianliView;
  private View ivGengduoView;
  private View llPhoneView;
  private View llWechatView;
  private View llJianliView;
  private View llMianshiView;
  private View llBiaojiView;
  private View llClearView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. The activity's content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", XhsEmoticonsKeyBoard.class);
    target.tvTarCount = Utils.findRequiredViewAsType(source, R.id.tv_tar_count, "field 'tvTarCount'", RoundTextView.class);
    View view;
    // A view with a click handler is found once, cast for the activity field and then reused for
    // the listener. The same View object therefore ends up both on the activity and in the local
    // field.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // The anonymous listener captures the final target, so the view holds a reference to the
    // activity until unbind removes the listener. The debouncing base drops clicks that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTitleDescription = Utils.findRequiredViewAsType(source, R.id.tv_title_description, "field 'tvTitleDescription'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_jianli, "field 'ivJianli' and method 'onViewClicked'");
    target.ivJianli = Utils.castView(view, R.id.iv_jianli, "field 'ivJianli'", ImageView.class);
    ivJianliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gengduo, "field 'ivGengduo' and method 'onViewClicked'");
    target.ivGengduo = Utils.castView(view, R.id.iv_gengduo, "field 'ivGengduo'", ImageView.class);
    ivGengduoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // px1 is bound as a plain View, so no cast or type check is applied.
    target.px1 = Utils.findRequiredView(source, R.id.px1, "field 'px1'");
    target.topBarParent = Utils.findRequiredViewAsType(source, R.id.top_bar_parent, "field 'topBarParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jianli, "field 'llJianli' and method 'onViewClicked'");
    target.llJianli = Utils.castView(view, R.id.ll_jianli, "field 'llJianli'", LinearLayout.class);
    llJianliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mianshi, "field 'llMianshi' and method 'onViewClicked'");
    target.llMianshi = Utils.castView(view, R.id.ll_mianshi, "field 'llMianshi'", LinearLayout.class);
    llMianshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_biaoji, "field 'llBiaoji' and method 'onViewClicked'");
    target.llBiaoji = Utils.castView(view, R.id.ll_biaoji, "field 'llBiaoji'", LinearLayout.class);
    llBiaojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear, "field 'llClear' and method 'onViewClicked'");
    target.llClear = Utils.castView(view, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
    llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvJianliName = Utils.findRequiredViewAsType(source, R.id.tv_jianli_name, "field 'tvJianliName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears the target before any other work. Because of this, the null check makes a
    // second unbind throw IllegalStateException instead of calling into views that were already
    // released.
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are nulled here. The views themselves stay in the hierarchy.
    target.mRecyclerView = null;
    target.keyboard = null;
    target.tvTarCount = null;
    target.llLeft = null;
    target.tvTitleName = null;
    target.tvTitleDescription = null;
    target.llTitle = null;
    target.ivJianli = null;
    target.ivGengduo = null;
    target.px1 = null;
    target.topBarParent = null;
    target.llPhone = null;
    target.llWechat = null;
    target.llJianli = null;
    target.llMianshi = null;
    target.llBiaoji = null;
    target.llClear = null;
    target.tvJianliName = null;

    // Removing each listener drops that view's path back to the activity through the captured
    // target. Only then is the saved view field cleared, since it is the sole reference unbind has
    // to that view.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    ivJianliView.setOnClickListener(null);
    ivJianliView = null;
    ivGengduoView.setOnClickListener(null);
    ivGengduoView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llJianliView.setOnClickListener(null);
    llJianliView = null;
    llMianshiView.setOnClickListener(null);
    llMianshiView = null;
    llBiaojiView.setOnClickListener(null);
    llBiaojiView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;
  }
}
