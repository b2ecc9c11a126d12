/*
 * Wires EducationExperienceActivity's views to its fields and routes its six clickable views to
 * onViewClicked, in the form ButterKnife.bind produces. The constructor looks up each view by id
 * in the source view, type-checks it and assigns it to the target's field. Clickable views are
 * also kept in private fields so unbind can detach their listeners. unbind reverses all of this
 * and can run only once.
 */
package com.e0575.job.activity.resume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;
import com.flyco.roundview.RoundTextView;

public class EducationExperienceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private EducationExperienceActivity target;

  /**
   * Each view* field keeps one clickable view so unbind can remove its listener after the target's
   * fields are nulled.
   */
  private View viewLeft;

  private View viewSchool;

  private View viewEducation;

  private View viewProfession;

  private View viewProfessionDate;

  private View viewNext;

  @UiThread
  public EducationExperienceActivity_ViewBinding(EducationExperienceActivity target) {
    // Activity form: searches the whole window through its decor view, so setContentView must have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationExperienceActivity_ViewBinding(final EducationExperienceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent from the layout, and castView throws when the view has another type.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    viewLeft = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
    // thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which combines lookup and type
    // check in one call.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_school, "field 'llSchool' and method 'onViewClicked'");
    target.llSchool = Utils.castView(view, R.id.ll_school, "field 'llSchool'", LinearLayout.class);
    viewSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_education, "field 'llEducation' and method 'onViewClicked'");
    target.llEducation = Utils.castView(view, R.id.ll_education, "field 'llEducation'", LinearLayout.class);
    viewEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_profession, "field 'llProfession' and method 'onViewClicked'");
    target.llProfession = Utils.castView(view, R.id.ll_profession, "field 'llProfession'", LinearLayout.class);
    viewProfession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProfessionDate = Utils.findRequiredViewAsType(source, R.id.tv_profession_date, "field 'tvProfessionDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_profession_date, "field 'llProfessionDate' and method 'onViewClicked'");
    target.llProfessionDate = Utils.castView(view, R.id.ll_profession_date, "field 'llProfessionDate'", LinearLayout.class);
    viewProfessionDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The major row is bound only so the activity can show or hide it; it gets no click listener.
    target.llZhuanye = Utils.findRequiredViewAsType(source, R.id.ll_zhuanye, "field 'llZhuanye'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RoundTextView.class);
    viewNext = view;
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
    EducationExperienceActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view hierarchy from the activity; any later use of them
    // throws NullPointerException.
    target.left = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.tvDescr = null;
    target.tvSchool = null;
    target.llSchool = null;
    target.tvEducation = null;
    target.llEducation = null;
    target.tvProfession = null;
    target.llProfession = null;
    target.tvProfessionDate = null;
    target.llProfessionDate = null;
    target.llZhuanye = null;
    target.tvNext = null;

    // Detaching the listeners drops their references to the target.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewSchool.setOnClickListener(null);
    viewSchool = null;
    viewEducation.setOnClickListener(null);
    viewEducation = null;
    viewProfession.setOnClickListener(null);
    viewProfession = null;
    viewProfessionDate.setOnClickListener(null);
    viewProfessionDate = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
