/*
 * Connects JonContentActivity's fields to its layout through ButterKnife's Unbinder and sends taps
 * on the back icon and the right-hand text to the activity's onViewClicked(View), which tells them
 * apart by id. The editor is bound as te_content into etContent and must be an EditText. unbind
 * nulls every field and detaches both listeners; calling it again throws.
 */
package com.e0575.job.activity.resume;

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

public class JonContentActivity_ViewBinding implements Unbinder {
  private JonContentActivity target;

  /**
   * Both View fields exist only so unbind can detach the listeners set in the constructor.
   */
  private View leftView;

  private View tvRightView;

  @UiThread
  public JonContentActivity_ViewBinding(JonContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JonContentActivity_ViewBinding(final JonContentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view, which the activity's switch uses to choose between finishing and
        // saving.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
    // Binding fails here if the view with this id is not an EditText.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.te_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JonContentActivity target = this.target;
    // A null target means unbind already ran once, so this throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.title = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.tvDescr = null;
    target.etContent = null;

    // Removing the listeners drops their captured reference to the activity.
    leftView.setOnClickListener(null);
    leftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
