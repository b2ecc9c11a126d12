/*
 * Creates the fragments of the message screens and gives each its click handling and its request.
 * Each list extends BaseListFragment: createAdapter sets up the adapter and its row clicks, and
 * getRequestParams names the c/a action the list loads. The job-interest and résumé lists read an
 * int "type" from their arguments, which withType stores, to choose the adapter mode and the
 * action. Row clicks mark the item read on screen, redraw that row and open its page through
 * open().
 */
package com.e0575.job.fragment.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.e0575.job.R;
import com.e0575.job.activity.chat.ChatActivity;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.chat.ChatCompanyAdapter;
import com.e0575.job.adapter.chat.ChatMessageAdapter;
import com.e0575.job.adapter.chat.ChatNewMessageAdapter;
import com.e0575.job.adapter.chat.ChatResumeAdapter;
import com.e0575.job.base.BaseFragment;
import com.e0575.job.base.BaseListFragment;
import com.e0575.job.bean.chat.ChatMessageCompany;
import com.e0575.job.bean.chat.ChatMessageResume;
import com.e0575.job.bean.message.ChatNewPageMessage;
import com.e0575.job.bean.message.ChatPageMessage;
import com.e0575.job.bean.setting.ResumeSet.CityOptionsBean.SubListBean;
import com.e0575.job.fragment.dialog.BottomListDialog;
import com.e0575.job.net.RequestParams;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.RouteUtil;
import com.e0575.job.util.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The message lists: notices, the conversation list, and for recruiters (user type 1) the users
 * interested in (0) or viewing (1) their jobs. Job seekers (user type 2) get the recruiters
 * interested in (0) or viewing (1) their résumé from newResumeList.
 */
public class MessageFragmentFactory {

    /**
     * The notice list; it takes no arguments.
     */
    public static BaseFragment newInstance() {
        return new NoticeListFragment();
    }

    /**
     * The recruiter list; type 0 loads collectlist and any other value loads readlist.
     */
    public static BaseFragment newInstance(int type) {
        return withType(new CompanyListFragment(), type);
    }

    /**
     * The job-seeker list; it uses the same type values as newInstance(int).
     */
    public static BaseFragment newResumeList(int type) {
        return withType(new ResumeListFragment(), type);
    }

    public static BaseFragment newChatList() {
        return new ChatListFragment();
    }

    /**
     * Stores type under "type", which createAdapter and getRequestParams read back with
     * getArguments(); a list made without it would have no arguments to read.
     */
    static BaseFragment withType(BaseFragment fragment, int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * RouteUtil may return no intent for a pageUrl, and then the tap opens nothing.
     */
    static void open(Context context, String pageUrl) {
        Intent intent = RouteUtil.getIntent(context, pageUrl);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Notices, all or of one type; the title bar picks the type from notice.typeOptions and shows
     * its name.
     */
    public static class NoticeListFragment extends BaseListFragment<ChatNewPageMessage> {
        private static final String ALL = "所有通知";
        /**
         * "" selects all notices; it is sent as the request's type field and changed by the
         * title-bar picker.
         */
        private String type = "";

        @Override
        protected void createAdapter() {
            adapter = new ChatNewMessageAdapter();
            adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.EmptyItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    ChatNewPageMessage item = adapter.getItem(position);
                    // The read status is set locally so the row redraws as read at once, before
                    // the notice's page opens.
                    item.setReadStatus(1);
                    adapter.updateSingleItem(position);
                    open(getActivity(), item.pageUrl);
                }
            });
        }

        @Override
        protected HashMap<String, String> getRequestParams() {
            // With the default type this sends {c=notice, a=list, type=}.
            return RequestParams.of("c", "notice", "a", "list", "type", type);
        }

        @Override
        public void onTopBarClicked() {
            // names and values are parallel: the entry at index i in names is shown for the value
            // at index i, with 所有通知 / "" at index 0.
            final ArrayList<String> names = new ArrayList<>();
            final ArrayList<String> values = new ArrayList<>();
            names.add(ALL);
            values.add("");
            for (SubListBean option : AppConfig.getAppSetting().notice.getTypeOptions()) {
                names.add(option.getName());
                values.add(option.getValue());
            }
            BottomListDialog dialog = BottomListDialog.newInstance(0, names);
            dialog.setOnItemClickListener(new BaseRecyclerViewAdapter.EmptyItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    type = values.get(position);
                    ((TextView) getActivity().findViewById(R.id.title)).setText(names.get(position));
                    // Reloads so the list is requested again with the new type.
                    reloadData();
                }
            });
            dialog.show(getFragmentManager(), "BottomListDialog");
        }
    }

    /**
     * Conversations: a chat row opens the chat and takes its unread count off the total; other
     * rows (the assistant, ...) open their page.
     */
    public static class ChatListFragment extends BaseListFragment<ChatPageMessage> {

        @Override
        protected void createAdapter() {
            adapter = new ChatMessageAdapter();
            adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.EmptyItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    ChatPageMessage item = adapter.getItem(position);
                    // Only rows whose viewType is "chat" open a conversation; any other row opens
                    // its pageUrl.
                    if (TextUtils.equals("chat", item.getViewType())) {
                        // The row's unread count is taken off the shared total before it is
                        // zeroed; reversing the two steps would subtract 0.
                        UserManager.getNoticeResult().deleteChatTotalNum(item.getUnreadNum());
                        item.setUnreadNum(0);
                        adapter.updateSingleItem(position);
                        startActivity(ChatActivity.newIntent(getActivity(), item.userId, item.jobId));
                    } else {
                        open(getActivity(), item.pageUrl);
                    }
                }
            });
        }

        @Override
        protected HashMap<String, String> getRequestParams() {
            return RequestParams.of("c", "privatechat", "a", "chatlist");
        }
    }

    /**
     * Users interested in (type 0) or viewing (type 1) the recruiter's jobs: the top of a row opens
     * the résumé, the bottom the job.
     */
    public static class CompanyListFragment extends BaseListFragment<ChatMessageCompany> {

        @Override
        protected void createAdapter() {
            adapter = new ChatCompanyAdapter(getArguments().getInt("type"));
            adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.EmptyItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    ChatMessageCompany item = adapter.getItem(position);
                    item.setReadStatus(1);
                    adapter.updateSingleItem(position);
                    // A tap inside R.id.ll_top opens the résumé; a tap anywhere else on the row
                    // opens the job.
                    open(getActivity(), v.getId() == R.id.ll_top ? item.getResumeDetailPageUrl() : item.getJobDetailPageUrl());
                }
            });
        }

        @Override
        protected HashMap<String, String> getRequestParams() {
            // Example: type 0 gives {c=notice, a=collectlist}; type 1 gives a=readlist.
            return RequestParams.of("c", "notice", "a", getArguments().getInt("type") == 0 ? "collectlist" : "readlist");
        }
    }

    /**
     * The top of a row opens the job, the bottom the company.
     */
    public static class ResumeListFragment extends BaseListFragment<ChatMessageResume> {

        @Override
        protected void createAdapter() {
            adapter = new ChatResumeAdapter(getArguments().getInt("type"));
            adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.EmptyItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    ChatMessageResume item = adapter.getItem(position);
                    item.setReadStatus(1);
                    adapter.updateSingleItem(position);
                    // Here ll_top opens the job and the rest of the row opens the company.
                    open(getActivity(), v.getId() == R.id.ll_top ? item.getJobDetailPageUrl() : item.getCompanyDetailPageUrl());
                }
            });
        }

        @Override
        protected HashMap<String, String> getRequestParams() {
            // Same mapping as the recruiter list: 0 gives collectlist, other values give readlist.
            return RequestParams.of("c", "notice", "a", getArguments().getInt("type") == 0 ? "collectlist" : "readlist");
        }
    }
}
