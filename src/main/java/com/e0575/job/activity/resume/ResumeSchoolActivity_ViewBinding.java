/*
 * Connects `ResumeSchoolActivity`'s `@BindView` fields and its `@OnClick` handler to the views of
 * its layout. The constructor finds each view by id under a root view, casts it and assigns it to
 * the activity field. For the two clickable views it also installs listeners that forward to
 * `onViewClicked`. `unbind` reverses this by nulling the fields and detaching those listeners, and
 * it may be called only once.
 */
package com.e0575.job.activity.resume;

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

import com.e0575.job.R;

public class ResumeSchoolActivity_ViewBinding implements Unbinder {
    private ResumeSchoolActivity target;

    private View leftView;
    private View tvRightView;

    @UiThread
    public ResumeSchoolActivity_ViewBinding(ResumeSchoolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResumeSchoolActivity_ViewBinding(final ResumeSchoolActivity target, View source) {
        this.target = target;

        View view;
        // `findRequiredView` throws if the id is absent. The description string only labels that
        // error.
        view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
        // Kept so that `unbind` can remove the listener later.
        leftView = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has been processed, so a quick double tap reaches `onViewClicked` once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResumeSchoolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.left = null;
        target.title = null;
        target.tvRight = null;
        target.etName = null;
        target.tvCount = null;
        target.tvTotal = null;
        target.recyclerview = null;

        // Detaching the listeners drops their references to the activity held by the anonymous
        // classes.
        leftView.setOnClickListener(null);
        leftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
