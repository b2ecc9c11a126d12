/*
 * Lists Baidu map points of interest for choosing a location, showing each one's name and address
 * and registering the row for clicks.
 */
package com.e0575.job.adapter.chat;

import android.support.annotation.NonNull;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.chad.library.adapter.base.BaseViewHolder;
import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.base.StyBaseViewHolder;

public class ChatLocationAdapter extends BaseRecyclerViewAdapter {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        // Items must be PoiDetailInfo, or the cast throws.
        bindLocation((StyBaseViewHolder) helper, (PoiDetailInfo) item);
    }

    public ChatLocationAdapter() {
        super(R.layout.item_select_location, null);
    }

    protected void bindLocation(@NonNull StyBaseViewHolder holder, PoiDetailInfo item) {
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_descr, item.getAddress());
        setListener(holder);
    }
}
