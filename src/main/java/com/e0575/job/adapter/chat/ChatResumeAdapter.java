/*
 * Binds rows for HR contacts who acted on the user: the HR's avatar, name and post, the job, its
 * pay, the company and a row of job tags. The constructor's type picks the bottom caption: 0 gives
 * a sentence meaning they favorited you, and any other value one meaning they viewed you.
 */
package com.e0575.job.adapter.chat;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.base.StyBaseViewHolder;
import com.e0575.job.bean.chat.ChatMessageResume;
import com.e0575.job.util.ColorUtils;

public class ChatResumeAdapter extends BaseRecyclerViewAdapter {

    private int type;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindResume((StyBaseViewHolder) helper, (ChatMessageResume) item);
    }

    public ChatResumeAdapter(int type) {
        super(R.layout.item_chat_resume, null);
        this.type = type;
    }

    protected void bindResume(@NonNull StyBaseViewHolder holder, ChatMessageResume item) {
        // The iv_v icon shows only for companyAuthStatus 1, and gl_dian only when the HR post text
        // is non-empty.
        holder.loadImage(R.id.iv_hr_icon, item.getHrHeadPortraitUrl())
                .setText(R.id.tv_hr_name, item.getHrName())
                .setText(R.id.tv_hr_status, item.getHrWorkPostion())
                .setText(R.id.tv_job_name, item.getJobWorkPostion())
                .setText(R.id.tv_money, item.getJobWageRangeDescr())
                .setText(R.id.tv_company_name, item.getCompanyName())
                .setText(R.id.tv_bottom_content, type == 0 ? "收藏了您" : "查看了您")
                .setVisible(R.id.iv_v, item.getCompanyAuthStatus() == 1 ? true : false)
                .setVisible(R.id.ll_bottom, true)
                .setVisible(R.id.gl_dian, !TextUtils.isEmpty(item.getHrWorkPostion()));
        // The new badge shows only for readStatus 0.
        holder.setVisibility2(R.id.tv_new, item.getReadStatus() == 0 ? true : false);

        // A null or empty tag list hides the whole sv_tag strip.
        if (item.getJobAppendDescrs() == null || item.getJobAppendDescrs().size() == 0) {
            holder.setVisibility2(R.id.sv_tag, false);
        } else {
            //职位标签显示
            holder.setVisibility2(R.id.sv_tag, true);
            LinearLayout ll_tag = holder.getView(R.id.ll_tag);
            // Old tags are removed first because the row is recycled and would otherwise add a
            // second set.
            ll_tag.removeAllViews();
            for (int i = 0; i < item.getJobAppendDescrs().size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_resume_tag, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_name);
                textView.setText(item.getJobAppendDescrs().get(i));
                // Each tag's text view is forced to 20 dp tall. The cast requires tv_name's parent
                // in item_chat_resume_tag to be a FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.height = ColorUtils.dp2px(20.0F);
                textView.setLayoutParams(layoutParams);
                ll_tag.addView(view);
            }
        }
        setChildListener(holder, R.id.ll_top, R.id.ll_bottom);
    }
}
