/*
 * Connects the views of a CreateCompanyEmailActivity to its fields and sends taps on the back
 * arrow and the save text to its onViewClicked. The constructor finds each id under a root view
 * and casts it to the field's type. It keeps the two clickable views so that unbind can detach
 * their listeners. unbind clears every field set here and may be called only once.
 */
package com.e0575.job.activity.company;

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

public class CreateCompanyEmailActivity_ViewBinding implements Unbinder {
  private CreateCompanyEmailActivity target;

  private View viewLeft;

  private View viewTvRight;

  @UiThread
  public CreateCompanyEmailActivity_ViewBinding(CreateCompanyEmailActivity target) {
    // Searches from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCompanyEmailActivity_ViewBinding(final CreateCompanyEmailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks this id, and the message names the field
    // and the click method.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    viewLeft = view;
    // Both listeners go to the same onViewClicked, which switches on the tapped view's id. The
    // debouncing base class ignores a tap that comes before the previous tap's posted re-enable
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These six views are fields only and get no listeners, so unbind just nulls them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCompanyEmailActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.tvDescr = null;
    target.etName = null;
    target.tvCount = null;
    target.tvTotal = null;
    target.tvContent = null;

    // Removing the listeners drops the references from the views back to the target activity.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
