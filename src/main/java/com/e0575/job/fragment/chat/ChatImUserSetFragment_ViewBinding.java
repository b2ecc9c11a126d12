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

/**
 * Binds the fragment's views and routes clicks on seven of them to onViewClicked. Each clicked
 * view is kept so unbind can remove its listener; ll_bg gets no listener and is not kept.
 */
public class ChatImUserSetFragment_ViewBinding implements Unbinder {
	private ChatImUserSetFragment target;
	private View userView;
	private View topSwitchView;
	private View shareView;
	private View inappropriateSwitchView;
	private View blackSwitchView;
	private View reportView;
	private View nextView;

	/**
	 * Must run on the main thread. An id missing from the layout, or a view of the wrong type,
	 * throws here with the quoted field name in the message, so keep those strings in step with
	 * the field names.
	 */
	@UiThread
	public ChatImUserSetFragment_ViewBinding(ChatImUserSetFragment chatImUserSetFragment, View view) {
		this.target = chatImUserSetFragment;
		chatImUserSetFragment.ivIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
		chatImUserSetFragment.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
		chatImUserSetFragment.tvDescr = Utils.findRequiredViewAsType(view, R.id.tv_descr, "field 'tvDescr'", TextView.class);
		chatImUserSetFragment.tvShare = Utils.findRequiredViewAsType(view, R.id.tv_share, "field 'tvShare'", TextView.class);
		View findRequiredView = Utils.findRequiredView(view, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
		chatImUserSetFragment.llUser = Utils.castView(findRequiredView, R.id.ll_user, "field 'llUser'", LinearLayout.class);
		this.userView = findRequiredView;
		// DebouncingOnClickListener ignores further clicks on any bound view until the main thread
		// has handled the previous click, which limits double requests from fast taps.
		findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				chatImUserSetFragment.onViewClicked(view);
			}
		});
		View findRequiredView2 = Utils.findRequiredView(view, R.id.sc_top, "field 'scTop' and method 'onViewClicked'");
		chatImUserSetFragment.scTop = Utils.castView(findRequiredView2, R.id.sc_top, "field 'scTop'", SwitchCompat.class);
		this.topSwitchView = findRequiredView2;
		findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				chatImUserSetFragment.onViewClicked(view);
			}
		});
		View findRequiredView3 = Utils.findRequiredView(view, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
		chatImUserSetFragment.llShare = Utils.castView(findRequiredView3, R.id.ll_share, "field 'llShare'", LinearLayout.class);
		this.shareView = findRequiredView3;
		findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				chatImUserSetFragment.onViewClicked(view);
			}
		});
		View findRequiredView4 = Utils.findRequiredView(view, R.id.sc_inappropriate, "field 'scInappropriate' and method 'onViewClicked'");
		chatImUserSetFragment.scInappropriate = Utils.castView(findRequiredView4, R.id.sc_inappropriate, "field 'scInappropriate'", SwitchCompat.class);
		this.inappropriateSwitchView = findRequiredView4;
		findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				chatImUserSetFragment.onViewClicked(view);
			}
		});
		View findRequiredView5 = Utils.findRequiredView(view, R.id.sc_black, "field 'scBlack' and method 'onViewClicked'");
		chatImUserSetFragment.scBlack = Utils.castView(findRequiredView5, R.id.sc_black, "field 'scBlack'", SwitchCompat.class);
		this.blackSwitchView = findRequiredView5;
		findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				chatImUserSetFragment.onViewClicked(view);
			}
		});
		View findRequiredView6 = Utils.findRequiredView(view, R.id.ll_report, "field 'llReport' and method 'onViewClicked'");
		chatImUserSetFragment.llReport = Utils.castView(findRequiredView6, R.id.ll_report, "field 'llReport'", LinearLayout.class);
		this.reportView = findRequiredView6;
		findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				chatImUserSetFragment.onViewClicked(view);
			}
		});
		View findRequiredView7 = Utils.findRequiredView(view, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
		chatImUserSetFragment.tvNext = Utils.castView(findRequiredView7, R.id.tv_next, "field 'tvNext'", RoundTextView.class);
		this.nextView = findRequiredView7;
		findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				chatImUserSetFragment.onViewClicked(view);
			}
		});
		chatImUserSetFragment.ll_bg = Utils.findRequiredViewAsType(view, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// target is cleared before anything else, so a second call reaches the throw below.
		ChatImUserSetFragment chatImUserSetFragment = this.target;
		if (chatImUserSetFragment != null) {
			this.target = null;
			// Nulling the fields stops the fragment from holding views after its view is gone.
			chatImUserSetFragment.ivIcon = null;
			chatImUserSetFragment.tvName = null;
			chatImUserSetFragment.tvDescr = null;
			chatImUserSetFragment.tvShare = null;
			chatImUserSetFragment.llUser = null;
			chatImUserSetFragment.scTop = null;
			chatImUserSetFragment.llShare = null;
			chatImUserSetFragment.scInappropriate = null;
			chatImUserSetFragment.scBlack = null;
			chatImUserSetFragment.llReport = null;
			chatImUserSetFragment.tvNext = null;
			chatImUserSetFragment.ll_bg = null;
			// The listeners capture the fragment; removing them lets it be released even if a view
			// outlives the binding.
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
		// unbind may be called only once per binding.
		throw new IllegalStateException("Bindings already cleared.");
	}
}
