/*
 * Binds rows for people who acted on the user's job posts, using one layout with an avatar, name,
 * two description lines, the related position and an optional assessment. The constructor's type
 * picks the bottom caption: 0 gives a sentence meaning they favorited your position, and any other
 * value one meaning they viewed it.
 */
package com.e0575.job.adapter.chat;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.base.StyBaseViewHolder;
import com.e0575.job.bean.chat.ChatMessageCompany;

public class ChatCompanyAdapter extends BaseRecyclerViewAdapter {

    private int type;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        // Items must be ChatMessageCompany and holders StyBaseViewHolder, or the casts throw.
        bindCompany((StyBaseViewHolder) helper, (ChatMessageCompany) item);
    }

    public ChatCompanyAdapter(int type) {
        super(R.layout.item_chat_company, null);
        this.type = type;
    }

    protected void bindCompany(@NonNull StyBaseViewHolder holder, ChatMessageCompany item) {
        holder.loadImage(R.id.iv_icon, item.getUserHeadPortraitUrl())
                .setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_date, item.getAppendDescr1())
                .setText(R.id.tv_career_job, item.getAppendDescr2())
                .setText(R.id.tv_fa_job, item.getJobWorkPostion())
                .setText(R.id.tv_bottom_content, type == 0 ? "收藏了您的职位" : "查看了您的职位")
                .setVisible(R.id.ll_bottom, true);
        // The new badge shows only for readStatus 0, and is hidden otherwise so recycled rows do
        // not keep it.
        holder.setVisibility2(R.id.tv_new, item.getReadStatus() == 0 ? true : false);
        //内容
        holder.setTextOrHide(R.id.tv_content, item.getAssessment());
        //性别
        holder.setGenderImage(R.id.iv_sex, item.getUserSex(), R.drawable.chat_item_job_boy, R.drawable.chat_item_job_girl);
        // The top and bottom sections are registered as separate child click targets.
        setChildListener(holder, R.id.ll_top, R.id.ll_bottom);
    }
}
