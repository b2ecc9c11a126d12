/*
 * Hosts the chat settings fragment for one user inside a shared fragment-container layout and
 * handles taps on the title bar. createIntent stores the user id as an extra under the key "0";
 * onCreate reads that key back and passes it to ChatImUserSetFragment.newInstance.
 */
package com.e0575.job.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.fragment.chat.ChatImUserSetFragment;

public class ChatImUserSetActivity extends BaseActivity {

	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.page)
	ImageView page;
	@BindView(R.id.left)
	ImageView left;

	private String userId;

	public static Intent createIntent(Context context, String userId) {
		Intent intent = new Intent(context, ChatImUserSetActivity.class);
		// This key must match the getStringExtra call in onCreate.
		intent.putExtra("0", userId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fraglayout);
		// Binding has to follow setContentView, because the bindings search the inflated layout.
		ButterKnife.bind(this);

		// This is null if the activity was started without the extra, and that null is passed on
		// to the fragment.
		userId = getIntent().getStringExtra("0");

		setCurrentFragment(ChatImUserSetFragment.newInstance(userId));

		reloadCurrentFragment();

		title.setText("聊天设置");
	}

	@OnClick({R.id.left, R.id.page, R.id.title})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.left:
				finish();
				break;
			case R.id.page:
			case R.id.title:
				// Let the hosted fragment react to a tap on the title bar
				if (getCurrentFragment() != null) {
					getCurrentFragment().onTopBarClicked();
				}
				break;
		}
	}
}
