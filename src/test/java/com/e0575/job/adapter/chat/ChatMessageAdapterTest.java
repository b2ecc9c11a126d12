/*
 * Binds one row view to a favourite chat conversation and then rebinds the same view holder to a
 * notice row. It checks that the favourite icon shown by the first bind is hidden by the second.
 * The adapter is attached to a RecyclerView with a linear layout manager before any data is set,
 * so the holder is created against a real parent.
 */
package com.e0575.job.adapter.chat;

import android.app.Application;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.e0575.job.R;
import com.e0575.job.bean.message.ChatPageMessage;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The message tab's rows: a row drawn in a view another row used shows only its own parts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatMessageAdapterTest {

    @Test
    public void aNoticeRowDrawnWhereAFavouriteConversationWasShowsNoFavourite() {
        UserManager.init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ChatMessageAdapter adapter = new ChatMessageAdapter();
        adapter.bindToRecyclerView(list);
        adapter.setNewData(JsonUtil.parseList("[{\"viewType\":\"chat\",\"title\":\"王经理\",\"appendInfos\":{\"collectStatus\":1}},"
                + "{\"viewType\":\"default\",\"title\":\"系统通知\",\"time\":1700000000}]", ChatPageMessage.class));
        // The holder is created for row 0's view type and then bound to row 0 and row 1 in turn,
        // so both binds share one view, as happens when a scrolled-off view is reused.
        BaseViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.getView(R.id.iv_fav).getVisibility());
    }
}
