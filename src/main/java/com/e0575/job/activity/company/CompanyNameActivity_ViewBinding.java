/*
 * Connects CompanyNameActivity's fields to the views in its layout by id, and sends clicks on the
 * back icon and the Next button to onViewClicked. unbind reverses all of this.
 */
package com.e0575.job.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;
import com.flyco.roundview.RoundTextView;

public class CompanyNameActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are active; unbind clears it.
     */
    private CompanyNameActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View viewLeft;
    private View viewTvNext;

    @UiThread
    public CompanyNameActivity_ViewBinding(CompanyNameActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyNameActivity_ViewBinding(final CompanyNameActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing or the view has the wrong type, binding fails at once, with this
        // description in the error message.
        view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
        viewLeft = view;
        // DebouncingOnClickListener ignores clicks that follow each other too quickly, so a double
        // tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RoundTextView.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flRecyclerview = Utils.findRequiredViewAsType(source, R.id.fl_recyclerview, "field 'flRecyclerview'", FrameLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CompanyNameActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the activity from holding its views after unbinding.
        target.left = null;
        target.tvTitle = null;
        target.tvDescr = null;
        target.etName = null;
        target.tvCount = null;
        target.tvTotal = null;
        target.llBg = null;
        target.recyclerview = null;
        target.tvNext = null;
        target.flRecyclerview = null;
        target.tvContent = null;

        // Removing the listeners drops their reference to the activity held through target.
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
    }
}
