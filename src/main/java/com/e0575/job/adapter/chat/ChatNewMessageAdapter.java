/*
 * Binds notification cards: a header of formatted time, a space and typeDescr, then a title, the
 * content, a new badge for readStatus 0 and a banner image sized to the screen.
 */
package com.e0575.job.adapter.chat;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.base.StyBaseViewHolder;
import com.e0575.job.bean.message.ChatNewPageMessage;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.TimeUtils;

public class ChatNewMessageAdapter extends BaseRecyclerViewAdapter {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindNewMessage((StyBaseViewHolder) helper, (ChatNewPageMessage) item);
    }

    public ChatNewMessageAdapter() {
        super(R.layout.item_new_chat_message, null);
    }

    protected void bindNewMessage(@NonNull StyBaseViewHolder holder, ChatNewPageMessage item) {
        holder.setText(R.id.tv_type, TimeUtils.formatChatTime(item.getTime()) + " " + item.getTypeDescr())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent());

        holder.setVisibility2(R.id.tv_new, item.getReadStatus() == 0 ? true : false);
        ImageView imageView = holder.getView(R.id.iv_content);
        // The banner spans the screen width less 12 dp on each side and is half as tall. For
        // example, a 1080 px screen where 12 dp is 36 px gives 1008 by 504.
        int width = ColorUtils.getScreenWidth() - ColorUtils.dp2px(12.0F) * 2;
        // New LinearLayout params replace the old ones, so iv_content's parent must be a
        // LinearLayout for them to apply.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(width, width / 2));
        holder.loadImage(R.id.iv_content, item.getImageUrl());
        setListener(holder);
    }
}
