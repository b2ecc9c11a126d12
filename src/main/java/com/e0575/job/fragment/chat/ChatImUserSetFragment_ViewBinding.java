/*
 * Connects ChatImUserSetFragment's view fields to the views in its layout and routes taps to its
 * onViewClicked. The constructor looks up each view by id, stores it in the fragment field, and
 * for the seven clickable views sets a Butter Knife debouncing listener and keeps the view in a
 * field of its own. unbind later clears the fragment's fields and removes those listeners, and may
 * run only once per binding.
 */
package com.e0575.job.fragment.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.e0575.job.R;
import com.e0575.job.thirdparty.rounded_image_view.RoundedImageView;
import com.flyco.roundview.RoundTextView;

public class ChatImUserSetFragment_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a second unbind call is detected.
	 */
	private ChatImUserSetFragment target;
	/**
	 * Kept only so unbind can detach the click listener; there is one such field per clickable
	 * view.
	 */
	private View userView;
	private View topSwitchView;
	private View shareView;
	private View inappropriateSwitchView;
	private View blackSwitchView;
	private View reportView;
	private View nextView;

	@UiThread
	public ChatImUserSetFragment_ViewBinding(ChatImUserSetFragment target, View source) {
		this.target = target;
		// findRequiredViewAsType fails with an error naming the quoted field if the id is missing
		// from the layout or the view has another type.
		target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tv_descr, "field 'tvDescr'", TextView.class);
		target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
		// For clickable views the view is found first, cast into the field, remembered, and given
		// a listener; the same local variable is reused for each of them.
		View view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
		target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
		this.userView = view;
		// Every listener hands the view to the single onViewClicked, which tells the views apart
		// by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.sc_top, "field 'scTop' and method 'onViewClicked'");
		target.scTop = Utils.castView(view, R.id.sc_top, "field 'scTop'", SwitchCompat.class);
		this.topSwitchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
		target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
		this.shareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.sc_inappropriate, "field 'scInappropriate' and method 'onViewClicked'");
		target.scInappropriate = Utils.castView(view, R.id.sc_inappropriate, "field 'scInappropriate'", SwitchCompat.class);
		this.inappropriateSwitchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.sc_black, "field 'scBlack' and method 'onViewClicked'");
		target.scBlack = Utils.castView(view, R.id.sc_black, "field 'scBlack'", SwitchCompat.class);
		this.blackSwitchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_report, "field 'llReport' and method 'onViewClicked'");
		target.llReport = Utils.castView(view, R.id.ll_report, "field 'llReport'", LinearLayout.class);
		this.reportView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
		target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RoundTextView.class);
		this.nextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		// ll_bg is bound without a listener, after all the clickable views.
		target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// The local copy lets the field be cleared first, so a repeated call reaches the throw
		// below.
		ChatImUserSetFragment target = this.target;
		if (target != null) {
			this.target = null;
			// Nulling the fragment's fields drops its references to the bound views.
			target.ivIcon = null;
			target.tvName = null;
			target.tvDescr = null;
			target.tvShare = null;
			target.llUser = null;
			target.scTop = null;
			target.llShare = null;
			target.scInappropriate = null;
			target.scBlack = null;
			target.llReport = null;
			target.tvNext = null;
			target.ll_bg = null;
			// Each listener is removed before the saved view is dropped, so the views no longer
			// call into the fragment.
			this.userView.setOnClickListener(null);
			this.userView = null;
			this.topSwitchView.setOnClickListener(null);
			this.topSwitchView = null;
			this.shareView.setOnClickListener(null);
			this.shareView = null;
			this.inappropriateSwitchView.setOnClickListener(null);
			this.inappropriateSwitchView = null;
			this.blackSwitchView.setOnClickListener(null);
			this.blackSwitchView = null;
			this.reportView.setOnClickListener(null);
			this.reportView = null;
			this.nextView.setOnClickListener(null);
			this.nextView = null;
			return;
		}
		// Reached only when target is already null, meaning unbind already ran for this binding.
		throw new IllegalStateException("Bindings already cleared.");
	}
}
