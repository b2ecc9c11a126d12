/*
 * The registration bottom sheet's three views are bound from its layout, and each one routes taps
 * to onViewClicked. Every bound view is clickable, so each is kept for listener removal. unbind()
 * clears fields and listeners once and throws on a repeat call.
 */
package com.e0575.job.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;
import com.flyco.roundview.RoundTextView;

public class RegisterDialog_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind; later calls detect cleared bindings through it.
     */
    private RegisterDialog target;

    /**
     * Each clickable view is stored so that unbind can remove its listener.
     */
    private View goWebView;
    private View backView;
    private View nextView;

    @UiThread
    public RegisterDialog_ViewBinding(final RegisterDialog target, View source) {
        this.target = target;

        View view;
        // The layout must contain this id; otherwise binding stops here with an error naming
        // llGoWeb.
        view = Utils.findRequiredView(source, R.id.ll_go_web, "field 'llGoWeb' and method 'onViewClicked'");
        target.llGoWeb = Utils.castView(view, R.id.ll_go_web, "field 'llGoWeb'", LinearLayout.class);
        goWebView = view;
        // The debouncing listener ignores a tap that comes right after another, so a double tap
        // does not start two browser or route activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", RoundTextView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A debounced tap on next calls the callback once and dismisses once.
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
        RegisterDialog target = this.target;
        // Repeated unbinding throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared before the listeners, and neither step depends on the other.
        target.llGoWeb = null;
        target.tvBack = null;
        target.tvNext = null;

        // Removing the listeners drops the views' references back to the sheet so it is not kept
        // alive through them.
        goWebView.setOnClickListener(null);
        goWebView = null;
        backView.setOnClickListener(null);
        backView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
