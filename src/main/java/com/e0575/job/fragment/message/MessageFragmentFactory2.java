package com.e0575.job.fragment.message;

import android.view.View;

import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.chat.ChatResumeAdapter;
import com.e0575.job.base.BaseFragment;
import com.e0575.job.base.BaseListFragment;
import com.e0575.job.bean.chat.ChatMessageResume;
import com.e0575.job.net.RequestParams;

import java.util.HashMap;

/**
 * For job seekers (user type 2): the recruiters interested in (type 0) or viewing (type 1) the
 * seeker's résumé.
 */
public class MessageFragmentFactory2 {

    public static BaseFragment newInstance(int type) {
        return MessageFragmentFactory.withType(new ResumeListFragment(), type);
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
                    MessageFragmentFactory.open(getActivity(), v.getId() == R.id.ll_top ? item.getJobDetailPageUrl() : item.getCompanyDetailPageUrl());
                }
            });
        }

        @Override
        protected HashMap<String, String> getRequestParams() {
            return RequestParams.of("c", "notice", "a", getArguments().getInt("type") == 0 ? "collectlist" : "readlist");
        }
    }
}
