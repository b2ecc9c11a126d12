/*
 * Connects `SkillTagActivity`'s `@BindView` fields and its `@OnClick` handler to the views of its
 * layout. The constructor looks up each id under a root view, casts the view to the field's type
 * and assigns it to the activity. The back and save views also get debounced click listeners that
 * forward to `onViewClicked`. `unbind` nulls every bound field and detaches both listeners, and it
 * may run only once per binding.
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
import com.e0575.job.thirdparty.flowlayoutlib.TagFlowLayout;

public class SkillTagActivity_ViewBinding implements Unbinder {
    private SkillTagActivity target;

    private View leftView;
    private View tvRightView;

    @UiThread
    public SkillTagActivity_ViewBinding(SkillTagActivity target) {
        // Uses the window's decor view as the root, so every bound id must be present in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SkillTagActivity_ViewBinding(final SkillTagActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws, naming the field and method from this string. The same view then
        // serves both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
        // The view is stored so that `unbind` can clear its listener.
        leftView = view;
        // The debounced listener ignores a second click arriving before the first is processed, so
        // a fast double tap on save calls `onViewClicked` once.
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
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
        target.tvTopBottomTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_top_bottom_title_count, "field 'tvTopBottomTitleCount'", TextView.class);
        target.tvTopBottomTitleTotal = Utils.findRequiredViewAsType(source, R.id.tv_top_bottom_title_total, "field 'tvTopBottomTitleTotal'", TextView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        // The lookup and cast to `TagFlowLayout` fail if the layout uses a different view class
        // for this id.
        target.tfContent = Utils.findRequiredViewAsType(source, R.id.tf_content, "field 'tfContent'", TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkillTagActivity target = this.target;
        // The binding clears its own reference before nulling fields, so any second call throws
        // rather than silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.left = null;
        target.title = null;
        target.tvRight = null;
        target.tvTitle = null;
        target.tvDescr = null;
        target.tvTopBottomTitleCount = null;
        target.tvTopBottomTitleTotal = null;
        target.llRight = null;
        target.tfContent = null;

        // Removing the listeners drops their references to the activity, which the anonymous
        // classes hold.
        leftView.setOnClickListener(null);
        leftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
