/*
 * Adds chainable setters to BaseViewHolder; each looks up a view by id with getView, casts it to
 * the type it needs, changes one property and returns this. Several text setters tie visibility to
 * content, so null or empty text hides the view with GONE instead of showing it blank. Image
 * loading goes through ImageLoader. An id that names a view of another type throws a
 * ClassCastException at the cast.
 */
package com.e0575.job.adapter.base;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.e0575.job.util.ImageLoader;
import com.flyco.roundview.RoundTextView;

/**
 * 对 BaseViewHolder 的二次封装
 */
@SuppressWarnings("unused")
public class StyBaseViewHolder
    extends BaseViewHolder {
  public StyBaseViewHolder(View view) {
    super(view);
  }

  public StyBaseViewHolder addOnClickListeners(
      @IdRes int... viewIds) {
    for (int viewId : viewIds) {
      addOnClickListener(viewId);
    }
    return this;
  }

  public StyBaseViewHolder addOnLongClickListeners(
      @IdRes int... viewIds) {
    for (int viewId : viewIds) {
      addOnLongClickListener(viewId);
    }
    return this;
  }

  @Override
  public StyBaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
    // setVisible(false) here always hides with GONE, so the view also gives up its layout space.
    return setVisibility2(viewId, visible);
  }

  public StyBaseViewHolder setVisibility2(@IdRes int viewId, boolean visible) {
    View view = getView(viewId);
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
    return this;
  }

  public StyBaseViewHolder setEnabled2(@IdRes int viewId, boolean isEnable) {
    View view = getView(viewId);
    view.setEnabled(isEnable);
    return this;
  }

  public StyBaseViewHolder setClickable2(@IdRes int viewId, boolean isClick) {
    View view = getView(viewId);
    view.setClickable(isClick);
    return this;
  }

  /**
   * 载入图片
   */
  public StyBaseViewHolder loadImage(@IdRes int viewId, String url) {
    ImageView view = getView(viewId);
    ImageLoader.load(url, view);
    return this;
  }

  public StyBaseViewHolder setColorFilter2(@IdRes int viewId, @ColorInt int color) {
    ImageView view = getView(viewId);
    view.setColorFilter(color);
    return this;
  }

  /**
   * 载入图片
   */
  public StyBaseViewHolder loadImage(@IdRes int viewId, String url, boolean isCircle) {
    ImageView view = getView(viewId);
    ImageLoader.load(url, view, !isCircle);
    return this;
  }

  public StyBaseViewHolder prepareImage(@IdRes int viewId, String image) {
    ImageView view = getView(viewId);
    return this;
  }

  public StyBaseViewHolder setGenderImage(
      @IdRes int viewId,
      String genderCode,
      @DrawableRes int boy,
      @DrawableRes int girl) {
    ImageView view = getView(viewId);
    int imgId;
    // Accepts either the Chinese label or the numeric code: "1" shows boy and "2" shows girl; any
    // other value, null included, hides the view and clears its image with resource 0.
    if ("男".equals(genderCode) || TextUtils.equals("1", genderCode)) {
      view.setVisibility(View.VISIBLE);
      imgId = boy;
    } else if ("女".equals(genderCode) || TextUtils.equals("2", genderCode)) {
      view.setVisibility(View.VISIBLE);
      imgId = girl;
    } else {
      view.setVisibility(View.GONE);
      imgId = 0;
    }
    view.setImageResource(imgId);
    return this;
  }

  public StyBaseViewHolder setTextColorHex(@IdRes int viewId, String color) {
    // Null or empty leaves the color as it was; Color.parseColor accepts forms such as "#FF0000"
    // and throws IllegalArgumentException for text it cannot parse.
    if (!TextUtils.isEmpty(color)) {
      TextView view = getView(viewId);
      view.setTextColor(Color.parseColor(color));
    }
    return this;
  }

  public StyBaseViewHolder setTextSize2(@IdRes int viewId, float size) {
    TextView view = getView(viewId);
    // TextView.setTextSize(float) takes the value in sp.
    view.setTextSize(size);
    return this;
  }

  public StyBaseViewHolder setRoundBackgroundColor(@IdRes int viewId, @ColorInt int color) {
    RoundTextView view = getView(viewId);
    view.getDelegate().setBackgroundColor(color);
    return this;
  }

  public StyBaseViewHolder setTextBold(@IdRes int viewId, boolean isBold) {
    TextView textView = getView(viewId);
    // defaultFromStyle replaces the whole typeface with the default family, so any custom font on
    // the view is lost.
    textView.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
    return this;
  }

  /**
   * @param view 文本
   * @return 当前的文本长度
   */
  public float measureTextWidth(TextView view) {
    TextPaint paint = view.getPaint();
    // Empty text gives 0 without measuring; otherwise the width in pixels at the paint's current
    // text size.
    return view.getText().length() == 0 ? 0 : paint.measureText(view.getText().toString());
  }

  public StyBaseViewHolder bindTextPair(@IdRes int textView, String original, String item) {
    return this;
  }

  public StyBaseViewHolder setTextPreferred(@IdRes int viewId, String notice, String content) {
    TextView view = getView(viewId);
    // Content wins when it is not empty; with content null and notice "none", the view shows
    // "none".
    if (!TextUtils.isEmpty(content)) {
      view.setText(content);
    } else {
      view.setText(notice);
    }
    return this;
  }

  public StyBaseViewHolder setTextOrHide(@IdRes int viewId, CharSequence text) {
    TextView view = getView(viewId);
    if (TextUtils.isEmpty(text)) {
      view.setVisibility(View.GONE);
    } else {
      view.setText(text);
      view.setVisibility(View.VISIBLE);
    }
    return this;
  }

  public StyBaseViewHolder setTextOrGone(@IdRes int textView, @IdRes int gone,
                                         CharSequence text) {
    // Visibility is set on a separate view, and the text is only written when it is not empty, so
    // the old text stays in the hidden view.
    View goneView = getView(gone);
    if (TextUtils.isEmpty(text)) {
      goneView.setVisibility(View.GONE);
    } else {
      goneView.setVisibility(View.VISIBLE);

      TextView view = getView(textView);
      view.setText(text);
    }
    return this;
  }

  public StyBaseViewHolder setPrefixText(@IdRes int viewId, String text, String prefix) {
    TextView view = getView(viewId);
    if (TextUtils.isEmpty(text)) {
      view.setVisibility(View.GONE);
    } else {
      // Prefix "Age: " with text "30" shows "Age: 30"; a null prefix is joined as "null30".
      view.setText(prefix + text);
      view.setVisibility(View.VISIBLE);
    }
    return this;
  }

  public StyBaseViewHolder setSuffixText(@IdRes int viewId, String text, String suffix) {
    TextView view = getView(viewId);
    if (TextUtils.isEmpty(text)) {
      view.setVisibility(View.GONE);
    } else {
      // Text "30" with suffix " km" shows "30 km"; a null suffix is joined as "30null".
      view.setText(text + suffix);
      view.setVisibility(View.VISIBLE);
    }
    return this;
  }

  /**
   * false sets GONE, so the view takes no layout space.
   */
  public StyBaseViewHolder setVisibleOrGone(@IdRes int viewId, boolean visible) {
    View view = getView(viewId);
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
    return this;
  }

  public StyBaseViewHolder setVisibleOrInvisible(@IdRes int viewId, boolean visible) {
    View view = getView(viewId);
    // INVISIBLE keeps the view's layout space, unlike the GONE used by setVisibleOrGone.
    view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    return this;
  }
}
