/*
 * Binds the message list in one layout, item_chat_message, branching on each ChatPageMessage's
 * viewType, "default" or "chat". Any other viewType leaves the views as they were and only
 * registers the click listener.
 */
package com.e0575.job.adapter.chat;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.base.StyBaseViewHolder;
import com.e0575.job.bean.message.ChatPageMessage;
import com.e0575.job.util.NumberFormatUtil;
import com.e0575.job.util.TimeUtils;

public class ChatMessageAdapter extends BaseRecyclerViewAdapter {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindMessage((StyBaseViewHolder) helper, (ChatPageMessage) item);
    }

    public ChatMessageAdapter() {
        super(R.layout.item_chat_message, null);
    }

    protected void bindMessage(@NonNull StyBaseViewHolder holder, ChatPageMessage item) {
        // Default rows always show the date and never the favorite icon or the content status.
        if (TextUtils.equals("default", item.getViewType())) {
            holder.loadImage(R.id.iv_icon, item.getImageUrl())
                    .setText(R.id.tv_name, item.getTitle())
                    .setText(R.id.tv_content, item.getDescr())
                    .setText(R.id.tv_date, TimeUtils.formatChatTime(item.getTime()))
                    .setVisible(R.id.tv_date, true);
            holder.setTextOrHide(R.id.tv_job, item.getSubTitle());
            holder.setVisibility2(R.id.tv_content_status, false)
                    .setVisibility2(R.id.iv_fav, false);
            //未读消息，999999999 时只显示新消息标记，不显示数量
            boolean unreadShow = false;
            // Any other count is shown as a number through formatCount and hidden when it is zero.
            // The sentinel shows only the iv_new mark instead.
            if (item.getUnreadNum() != 999999999) {
                unreadShow = true;
            }
            if (unreadShow) {
                holder.setVisibility2(R.id.iv_new, false)
                        .setText(R.id.tv_count, NumberFormatUtil.formatCount(item.getUnreadNum()))
                        .setVisible(R.id.tv_count, item.getUnreadNum() == 0 ? false : true);
            } else {
                holder.setVisibility2(R.id.iv_new, true)
                        .setVisibility2(R.id.tv_count, false);
            }

        } else if (TextUtils.equals("chat", item.getViewType())) {
            // Chat rows hide the date when time is 0, and show the favorite icon only when
            // appendInfos exists with collectStatus 1. Their unread count is always numeric and is
            // hidden at zero.
            holder.loadImage(R.id.iv_icon, item.getImageUrl())
                    .setText(R.id.tv_name, item.getTitle())
                    .setText(R.id.tv_content, item.getDescr());
            if (item.getTime() != 0) {
                holder.setText(R.id.tv_date, TimeUtils.formatChatTime(item.getTime()))
                        .setVisible(R.id.tv_date, true);
            } else {
                holder.setVisibility2(R.id.tv_date, false);
            }
            ChatPageMessage.AppendInfosBean appendInfos = item.getAppendInfos();
            holder.setTextOrHide(R.id.tv_job, item.getSubTitle());
            holder.setVisibility2(R.id.tv_content_status, false)
                    .setVisibility2(R.id.iv_fav, (appendInfos != null && appendInfos.collectStatus == 1) ? true : false);
            //未读消息
            holder.setVisibility2(R.id.iv_new, false)
                    .setText(R.id.tv_count, NumberFormatUtil.formatCount(item.getUnreadNum()))
                    .setVisible(R.id.tv_count, item.getUnreadNum() == 0 ? false : true);
        }

        // Registered for every viewType, including ones that neither branch handles.
        setListener(holder);
    }


}
