/*
 * The dialog's four view fields are filled from the inflated layout, and taps on the no and yes
 * buttons are routed to onViewClicked. The constructor does the binding once. unbind() clears the
 * fields and listeners and may run only once per binding.
 */
package com.e0575.job.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;

public class AddSkillTagDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks bindings that are already cleared.
     */
    private AddSkillTagDialog target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View noView;
    private View yesView;

    @UiThread
    public AddSkillTagDialog_ViewBinding(final AddSkillTagDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the field if the layout has no such id; the
        // description string is there only for that message.
        view = Utils.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onViewClicked'");
        target.tvNo = Utils.castView(view, R.id.tv_no, "field 'tvNo'", TextView.class);
        noView = view;
        // The debouncing listener drops a tap that closely follows another one, so a double tap on
        // yes does not send the text twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onViewClicked'");
        target.tvYes = Utils.castView(view, R.id.tv_yes, "field 'tvYes'", TextView.class);
        yesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The text field and the title need no click handling, so they are looked up and cast in
        // one call.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSkillTagDialog target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNo = null;
        target.tvYes = null;
        target.etContent = null;
        target.tvTitle = null;

        // The listeners are removed so the views stop holding a reference to the dialog after
        // unbinding.
        noView.setOnClickListener(null);
        noView = null;
        yesView.setOnClickListener(null);
        yesView = null;
    }
}
