package com.e0575.job.view.keyboard.adpater;

import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.base.StyBaseViewHolder;
import com.e0575.job.view.keyboard.AppsBean;

/**
 * The entries of the chat keyboard's "more" grid: icon over label, a tap reported by position.
 */
public class AppsAdapter extends BaseRecyclerViewAdapter<AppsBean> {

    public AppsAdapter() {
        super(R.layout.chat_item_apps, null);
    }

    @Override
    protected void convert(StyBaseViewHolder holder, AppsBean item) {
        holder.setImageResource(R.id.iv_icon, item.getIcon());
        holder.setText(R.id.tv_name, item.getName());
        setListener(holder);
    }
}
