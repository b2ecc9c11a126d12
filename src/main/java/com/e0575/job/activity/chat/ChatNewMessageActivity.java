/*
 * Hosts one fragment from MessageFragmentFactory under a title bar titled "所有通知", with the page
 * icon made visible. Tapping the title or the page icon forwards to the current fragment's
 * onTopBarClicked. The back icon closes the screen.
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
import com.e0575.job.fragment.message.MessageFragmentFactory;

public class ChatNewMessageActivity extends BaseActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, ChatNewMessageActivity.class);
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.page)
    ImageView page;
    @BindView(R.id.left)
    ImageView left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fraglayout);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // The fragment is registered first and then loaded, so reloadCurrentFragment has something
        // to show.
        setCurrentFragment(MessageFragmentFactory.newInstance());
        reloadCurrentFragment();

        title.setText("所有通知");
        page.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.title, R.id.page, R.id.left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
            // The title and the page icon fall through to the same action.
            case R.id.page:
                // getCurrentFragment may return null, so the forward is skipped in that case.
                if (getCurrentFragment() != null) {
                    getCurrentFragment().onTopBarClicked();
                }
                break;
            case R.id.left:
                finish();
                break;
        }
    }
}
