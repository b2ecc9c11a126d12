/*
 * Wires PublishJobLocationActivity's views and clicks for ButterKnife. The constructor looks up
 * each bound id under the source view, stores it in the activity's field, and routes clicks on the
 * back icon, the save text and the location row to onViewClicked through debouncing listeners.
 * unbind reverses this by nulling the fields and detaching those three listeners.
 */
package com.e0575.job.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;

public class PublishJobLocationActivity_ViewBinding implements Unbinder {
    private PublishJobLocationActivity target;

    /**
     * Views that got a click listener are kept here so unbind can detach their listeners after the
     * activity's fields are nulled.
     */
    private View llCompanyLocationView;

    private View leftView;

    private View tvRightView;

    @UiThread
    public PublishJobLocationActivity_ViewBinding(PublishJobLocationActivity target) {
        // Binding an activity searches its whole window via the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishJobLocationActivity_ViewBinding(final PublishJobLocationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, so every bound id must
        // exist in activity_publish_job_location; the string names the field and method for that
        // error.
        view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
        leftView = view;
        // Debouncing listeners collapse rapid repeated taps, so one tap cannot, for example,
        // finish the screen with data twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fields with no click binding are looked up and cast in one step.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
        target.tvTopBottomTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_top_bottom_title_count, "field 'tvTopBottomTitleCount'", TextView.class);
        target.tvTopBottomTitleTotal = Utils.findRequiredViewAsType(source, R.id.tv_top_bottom_title_total, "field 'tvTopBottomTitleTotal'", TextView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.tvCompanyLocation = Utils.findRequiredViewAsType(source, R.id.tv_company_location, "field 'tvCompanyLocation'", TextView.class);
        // The location row both fills llCompanyLocation and opens the picker through
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_company_location, "field 'llCompanyLocation' and method 'onViewClicked'");
        target.llCompanyLocation = Utils.castView(view, R.id.ll_company_location, "field 'llCompanyLocation'", LinearLayout.class);
        llCompanyLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCompanyMenpai = Utils.findRequiredViewAsType(source, R.id.et_company_menpai, "field 'etCompanyMenpai'", EditText.class);
        target.llCompanyMenpai = Utils.findRequiredViewAsType(source, R.id.ll_company_menpai, "field 'llCompanyMenpai'", LinearLayout.class);
        target.tvCompanyMenpaiCount = Utils.findRequiredViewAsType(source, R.id.tv_company_menpai_count, "field 'tvCompanyMenpaiCount'", TextView.class);
        target.tvCompanyMenpaiTotal = Utils.findRequiredViewAsType(source, R.id.tv_company_menpai_total, "field 'tvCompanyMenpaiTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishJobLocationActivity target = this.target;
        // A second unbind call throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeat call is detected by the check above.
        this.target = null;

        target.left = null;
        target.title = null;
        target.tvRight = null;
        target.tvTitle = null;
        target.tvDescr = null;
        target.tvTopBottomTitleCount = null;
        target.tvTopBottomTitleTotal = null;
        target.llRight = null;
        target.tvCompanyLocation = null;
        target.llCompanyLocation = null;
        target.etCompanyMenpai = null;
        target.llCompanyMenpai = null;
        target.tvCompanyMenpaiCount = null;
        target.tvCompanyMenpaiTotal = null;

        // Listeners are detached so the views no longer call back into the activity.
        leftView.setOnClickListener(null);
        leftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        llCompanyLocationView.setOnClickListener(null);
        llCompanyLocationView = null;
    }
}
