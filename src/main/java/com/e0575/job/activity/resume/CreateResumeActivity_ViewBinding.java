/*
 * Connects CreateResumeActivity's annotated fields to the views with matching ids and makes each
 * clickable view forward its clicks to onViewClicked. The constructors do all lookups, casts and
 * listener wiring, and unbind reverses them. A field is kept for each of the seven clickable
 * views, so that unbind can remove every listener it installed.
 */
package com.e0575.job.activity.resume;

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
import com.e0575.job.thirdparty.rounded_image_view.RoundedImageView;
import com.flyco.roundview.RoundTextView;

public class CreateResumeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. A null target marks the bindings as already cleared.
     */
    private CreateResumeActivity target;

    /**
     * The seven views that got click listeners, remembered so their listeners can be removed
     * later.
     */
    private View nextView;
    private View boyView;
    private View girlView;
    private View birthView;
    private View leftView;
    private View jobDateView;
    private View iconView;

    @UiThread
    public CreateResumeActivity_ViewBinding(CreateResumeActivity target) {
        // Uses the window's decor view as the root from which every id is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateResumeActivity_ViewBinding(final CreateResumeActivity target, View source) {
        this.target = target;

        View view;
        // Fails with a message naming the field and method when the id is absent from the layout,
        // then casts to the field's declared type.
        view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
        leftView = view;
        // The debouncing listener filters rapid repeat clicks before passing the view to
        // onViewClicked, which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in a single call.
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
        target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
        iconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivBoy = Utils.findRequiredViewAsType(source, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_boy, "field 'llBoy' and method 'onViewClicked'");
        target.llBoy = Utils.castView(view, R.id.ll_boy, "field 'llBoy'", LinearLayout.class);
        boyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivGirl = Utils.findRequiredViewAsType(source, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_girl, "field 'llGirl' and method 'onViewClicked'");
        target.llGirl = Utils.castView(view, R.id.ll_girl, "field 'llGirl'", LinearLayout.class);
        girlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvBir = Utils.findRequiredViewAsType(source, R.id.tv_bir, "field 'tvBir'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_bir, "field 'llBir' and method 'onViewClicked'");
        target.llBir = Utils.castView(view, R.id.ll_bir, "field 'llBir'", LinearLayout.class);
        birthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvJobDate = Utils.findRequiredViewAsType(source, R.id.tv_job_date, "field 'tvJobDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_job_date, "field 'llJobDate' and method 'onViewClicked'");
        target.llJobDate = Utils.castView(view, R.id.ll_job_date, "field 'llJobDate'", LinearLayout.class);
        jobDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RoundTextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateResumeActivity target = this.target;
        // A second call to unbind throws instead of clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled so they no longer point into the released layout.
        target.left = null;
        target.tvRight = null;
        target.tvTitle = null;
        target.tvDescr = null;
        target.ivIcon = null;
        target.ivBoy = null;
        target.llBoy = null;
        target.ivGirl = null;
        target.llGirl = null;
        target.etName = null;
        target.tvBir = null;
        target.llBir = null;
        target.tvJobDate = null;
        target.llJobDate = null;
        target.tvNext = null;

        // Removing each listener drops the anonymous listener objects that hold a reference to the
        // activity.
        leftView.setOnClickListener(null);
        leftView = null;
        iconView.setOnClickListener(null);
        iconView = null;
        boyView.setOnClickListener(null);
        boyView = null;
        girlView.setOnClickListener(null);
        girlView = null;
        birthView.setOnClickListener(null);
        birthView = null;
        jobDateView.setOnClickListener(null);
        jobDateView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
