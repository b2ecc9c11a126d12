/*
 * Shows the settings screen for a private chat with one user: it loads that user's chat info from
 * the server, fills the header, share and report rows and the switches from it, and sends pin and
 * blacklist changes back. The user id comes in through the fragment arguments, initData loads the
 * info, and updateViews draws it; every click handler then works from the same privateChatInfo
 * object. The pin and blacklist requests flip the local flags only after a success reply, and a
 * pin change is also posted on the event bus as ChatTopUser or ChatDeleteTopUser.
 */
package com.e0575.job.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.base.BaseFragment;
import com.e0575.job.bean.Result;
import com.e0575.job.bean.chat.Privatechatinfo;
import com.e0575.job.bean.event.EventBean;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.RequestParams;
import com.e0575.job.net.ResultObserver;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.thirdparty.rounded_image_view.RoundedImageView;
import com.e0575.job.util.EventBusUtil;
import com.e0575.job.util.ImageLoader;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.RouteUtil;
import com.e0575.job.util.ShareUtil;
import com.flyco.roundview.RoundTextView;

import io.reactivex.annotations.NonNull;

public class ChatImUserSetFragment extends BaseFragment {
	/**
	 * Read from the arguments in initData and sent as the userId parameter of every request here.
	 */
	private String userId;
	/**
	 * Stays null until the first successful load; each click handler checks it, so taps before
	 * then do nothing.
	 */
	private Privatechatinfo privateChatInfo;
	@BindView(R.id.iv_icon)
	RoundedImageView ivIcon;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_descr)
	TextView tvDescr;
	@BindView(R.id.tv_share)
	TextView tvShare;
	@BindView(R.id.ll_user)
	LinearLayout llUser;
	@BindView(R.id.sc_top)
	SwitchCompat scTop;
	@BindView(R.id.ll_share)
	LinearLayout llShare;
	@BindView(R.id.sc_inappropriate)
	SwitchCompat scInappropriate;
	@BindView(R.id.sc_black)
	SwitchCompat scBlack;
	@BindView(R.id.ll_report)
	LinearLayout llReport;
	@BindView(R.id.tv_next)
	RoundTextView tvNext;
	@BindView(R.id.ll_bg)
	LinearLayout ll_bg;
	// guards against sending a second request while one is still running
	boolean isBlackRequesting = false;
	/**
	 * Same guard for the pin switch, so a quick second tap cannot send a second add or delete.
	 */
	boolean isTopRequesting = false;

	/**
	 * The id is stored under the key "0", which initData reads back; both must use the same key.
	 */
	public static ChatImUserSetFragment newInstance(String userId) {
		Bundle bundle = new Bundle();
		bundle.putString("0", userId);
		ChatImUserSetFragment fragment = new ChatImUserSetFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		// Arguments must come from newInstance, since getArguments() returns null otherwise and
		// this line would throw.
		userId = getArguments().getString("0");
		loadChatInfo();
	}

	private void loadChatInfo() {
		ApiClient.getInstance().request("user", "privatechatinfo", RequestParams.of("userId", userId))
				.compose(RxSchedulers.applySchedulers())
				.doOnNext(new ResultObserver(getActivity(), new ResultObserver.ResultCallback() {
					@Override
					public void onResult(Result result) {
						// The callback sees every reply: the screen closes when the info cannot be had.
						if (!TextUtils.equals("success", result.status)) {
							getActivity().finish();
						}
					}
				}) {
					@Override
					public void handleResult(@NonNull Result result) throws Exception {
						if (TextUtils.equals("success", result.status)) {
							// The reply's data is parsed into the info object before the views are
							// redrawn from it.
							privateChatInfo = JsonUtil.fromJson(result.data, Privatechatinfo.class);
							updateViews();
						}
					}
				})
				.subscribe(new EmptyObserver());
	}

	private void updateViews() {
		// Nothing is drawn until info exists, and ll_bg is made visible only here, after a
		// successful load.
		if (privateChatInfo != null) {
			ll_bg.setVisibility(View.VISIBLE);
			ImageLoader.load(privateChatInfo.getUserHeadPortraitUrl(), ivIcon);
			tvName.setText(privateChatInfo.getUserName());
			tvDescr.setText(privateChatInfo.getUserAppendDescr());
			// The share row is shown only when the server gives a menu name, which then becomes
			// its text.
			if (TextUtils.isEmpty(privateChatInfo.getShareMenuName())) {
				llShare.setVisibility(View.GONE);
			} else {
				tvShare.setText(privateChatInfo.getShareMenuName());
				llShare.setVisibility(View.VISIBLE);
			}
			// Each flag is 1 for on; any other value leaves the switch off.
			scTop.setChecked(privateChatInfo.getIsChatTopUser() == 1);
			scBlack.setChecked(privateChatInfo.getIsBlackUser() == 1);
			scInappropriate.setChecked(privateChatInfo.getIsInappropriateUser() == 1);
			// The report row is hidden when there is no report page to open.
			if (TextUtils.isEmpty(privateChatInfo.getReportPageUrl())) {
				llReport.setVisibility(View.GONE);
			} else {
				llReport.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_chat_im_user_set;
	}

	@OnClick({R.id.sc_top, R.id.ll_share, R.id.sc_inappropriate, R.id.sc_black, R.id.ll_report, R.id.ll_user, R.id.tv_next})
	public void onViewClicked(View view) {
		// Each case routes on the clicked id; the user row and the report row open a page through
		// RouteUtil and do nothing when it gives no intent.
		switch (view.getId()) {
			case R.id.ll_user:
				if (privateChatInfo != null) {
					Intent intent = RouteUtil.getIntent(getActivity(), privateChatInfo.getUserHomePageUrl());
					if (intent != null) {
						startActivity(intent);
					}
				}
				break;
			case R.id.sc_top:
				if (privateChatInfo != null) {
					// The argument is true when the user is not pinned yet, so a flag of 0 asks
					// for an add and 1 for a delete.
					requestTopUser(privateChatInfo.getIsChatTopUser() == 0);
				}
				break;
			case R.id.sc_black:
				if (privateChatInfo != null) {
					requestBlackUser(privateChatInfo.getIsBlackUser() == 0);
				}
				break;
			case R.id.ll_share:
				if (privateChatInfo != null && privateChatInfo.getShareDetail() != null) {
					ShareUtil.getInstance().showShareDialog(getActivity(), getChildFragmentManager(),
							privateChatInfo.getShareDetail().getShareTitle(),
							privateChatInfo.getShareDetail().getShareDesc(),
							privateChatInfo.getShareDetail().getShareImageUrl(),
							privateChatInfo.getShareDetail().getSharePageUrl());
				}
				break;
			case R.id.ll_report:
				if (privateChatInfo != null) {
					Intent intent = RouteUtil.getIntent(getActivity(), privateChatInfo.getReportPageUrl());
					if (intent != null) {
						startActivity(intent);
					}
				}
				break;
		}
	}

	private void requestBlackUser(boolean add) {
		// Taps are ignored while a request is running; the flag clears only in onComplete, which
		// also puts back a switch that toggled itself when the server did not change the flag.
		if (!isBlackRequesting) {
			isBlackRequesting = true;
			// add picks the action: blackadd when the flag was 0, blackdelete otherwise.
			ApiClient.getInstance().request("user", add ? "blackadd" : "blackdelete", RequestParams.of("userId", userId))
					.compose(RxSchedulers.applySchedulers())
					.doOnNext(new ResultObserver(getActivity()) {
						@Override
						public void handleResult(@NonNull Result result) throws Exception {
							if (TextUtils.equals("success", result.status)
									&& privateChatInfo != null) {
								// The flag is flipped rather than set from add, e.g. 0 becomes 1
								// after blackadd succeeds, and the switch is redrawn to match.
								privateChatInfo.setIsBlackUser(privateChatInfo.getIsBlackUser() == 0 ? 1 : 0);
								scBlack.setChecked(privateChatInfo.getIsBlackUser() == 1);
							}
						}
					})
					.subscribe(new EmptyObserver<Result>() {
						@Override
						public void onComplete() {
							isBlackRequesting = false;
							if (privateChatInfo != null) {
								scBlack.setChecked(privateChatInfo.getIsBlackUser() == 1);
							}
						}
					});
		}
	}

	private void requestTopUser(boolean add) {
		if (!isTopRequesting) {
			isTopRequesting = true;
			// Pinning goes to the privatechat module, not user, with topuseradd or topuserdelete
			// chosen by add.
			ApiClient.getInstance().request("privatechat", add ? "topuseradd" : "topuserdelete", RequestParams.of("userId", userId))
					.compose(RxSchedulers.applySchedulers())
					.doOnNext(new ResultObserver(getActivity()) {
						@Override
						public void handleResult(@NonNull Result result) throws Exception {
							if (TextUtils.equals("success", result.status)
									&& privateChatInfo != null) {
								// After a success the flag is flipped, e.g. 0 to 1 after
								// topuseradd, and the switch follows it.
								privateChatInfo.setIsChatTopUser(privateChatInfo.getIsChatTopUser() == 0 ? 1 : 0);
								scTop.setChecked(privateChatInfo.getIsChatTopUser() == 1);
								// The whole info object is sent as JSON on the event bus, tagged
								// ChatTopUser when now pinned and ChatDeleteTopUser when not.
								if (privateChatInfo.getIsChatTopUser() == 1) {
									EventBusUtil.post(new EventBean("ChatTopUser", JsonUtil.toJson(privateChatInfo)));
								} else {
									EventBusUtil.post(new EventBean("ChatDeleteTopUser", JsonUtil.toJson(privateChatInfo)));
								}
							}
						}
					})
					.subscribe(new EmptyObserver<Result>() {
						@Override
						public void onComplete() {
							// Clearing the flag lets the next tap through; the switch is then
							// reset to the stored flag, undoing its own toggle when the reply was
							// not a success.
							isTopRequesting = false;
							if (privateChatInfo != null) {
								scTop.setChecked(privateChatInfo.getIsChatTopUser() == 1);
							}
						}
					});
		}
	}
}
