/*
 * Wires SelectLocationActivity's views and clicks for ButterKnife. The constructor fills the
 * activity's view fields by id, and routes taps on the back icon, the save text and the clear icon
 * to onViewClicked through debouncing listeners. The clear icon is bound for its click only and
 * has no field. unbind nulls the fields and detaches the three listeners.
 */
package com.e0575.job.activity.company;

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

import com.baidu.mapapi.map.MapView;
import com.e0575.job.R;

public class SelectLocationActivity_ViewBinding implements Unbinder {
    private SelectLocationActivity target;

    /**
     * These three views are kept only so unbind can remove their listeners.
     */
    private View leftView;

    private View tvRightView;

    private View ivClearView;

    @UiThread
    public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
        // Binding an activity searches its whole window via the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectLocationActivity_ViewBinding(final SelectLocationActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw, so each bound id must exist in
        // activity_select_location.
        view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
        leftView = view;
        // Debouncing collapses rapid repeated taps into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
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
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // The map view is bound here, before onCreate's initViews reads it to get the map.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
        target.recyclerviewBottom = Utils.findRequiredViewAsType(source, R.id.recyclerview_bottom, "field 'recyclerviewBottom'", RecyclerView.class);
        // The description names only the method because iv_clear fills no field; the view is held
        // just for unbind.
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
        ivClearView = view;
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
        SelectLocationActivity target = this.target;
        // A second unbind call throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.left = null;
        target.title = null;
        target.tvRight = null;
        target.etContent = null;
        target.mMapView = null;
        target.recyclerviewBottom = null;

        // Detaching stops taps from reaching the activity after unbind.
        leftView.setOnClickListener(null);
        leftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
    }
}
