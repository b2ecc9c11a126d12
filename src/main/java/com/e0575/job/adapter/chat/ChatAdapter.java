/*
 * Renders a chat conversation as a list with several row types. getItemType picks a layout number
 * for each MessageEvent from its contentType and whether ChatMessageHelper.isMine says the current
 * user sent it, and bindMessage fills that layout. Text, image and map rows go through bindHeader
 * for the avatar, the read status and the time stamp. The other party's avatar comes from
 * chatUser, so setChatUser should run before rows bind. getImages and indexOfImage turn the image
 * messages into a SomeImage list and find one in it by customId.
 */
package com.e0575.job.adapter.chat;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseMultiItemAdapter;
import com.e0575.job.adapter.base.StyBaseViewHolder;
import com.e0575.job.bean.chat.ChatJob;
import com.e0575.job.bean.chat.ChatResume;
import com.e0575.job.bean.chat.ChatUserData;
import com.e0575.job.bean.chat.MessageEvent;
import com.e0575.job.bean.other.SomeImage;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.ImageLoader;
import com.e0575.job.util.TimeUtils;
import com.e0575.job.util.UserManager;
import com.e0575.job.util.chat.ChatMessageHelper;
import com.e0575.job.view.ChatSpanTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:聊天界面adapter
 */
public class ChatAdapter extends BaseMultiItemAdapter<MessageEvent> {

    /**
     * Bubble size in dp. Landscape and square images are 140 wide, portrait images are 145 tall,
     * and an image with a zero dimension gets a 140 by 140 box.
     */
    public static final int IMAGE_SIZE_SMALL = 140;
    public static final int IMAGE_SIZE_LARGE = 145;

    /**
     * The other party of the conversation. bindHeader loads their avatar from it and skips the
     * avatar while it is null.
     */
    public ChatUserData chatUser;
    /**
     * Map preview template whose __longitude__ and __latitude__ placeholders bindMap replaces.
     * While it is empty, map rows are not bound.
     */
    public String mapUrl;


    /**
     * Every row goes through bindMessage, which picks the binding by content type.
     */
    @Override
    protected void convert(@NonNull StyBaseViewHolder helper, MessageEvent item) {
        bindMessage(helper, item);
    }

    /**
     * Starts with no data and registers eleven layouts. The numbers getItemType returns follow
     * this order, from 0 for chat_item_head to 10 for chat_item_no.
     */
    public ChatAdapter() {
        super(null);
        addItemType(R.layout.chat_item_head, R.layout.chat_item_send_text, R.layout.chat_item_receiver_text,
                R.layout.chat_item_company_job, R.layout.chat_item_send_image, R.layout.chat_item_receiver_image,
                R.layout.chat_item_send_map, R.layout.chat_item_receiver_map, R.layout.chat_item_send_audio,
                R.layout.chat_item_receiver_audio, R.layout.chat_item_no);

        // Read once here, so bindMap uses whatever template AppConfig held when the adapter was
        // built.
        mapUrl = AppConfig.getMapImageUrl();

    }

    /**
     * Binds one row. The branches mirror getItemType: video, audio, job and unknown types only
     * write a placeholder into tv_system_content, a sentence meaning this message cannot be shown
     * yet.
     */
    protected void bindMessage(@NonNull StyBaseViewHolder holder, MessageEvent item) {
        // A message without contentDetail has the system layout (getItemType), so it binds as one.
        switch (item.contentDetail == null ? "system" : item.contentType) {
            //系统消息
            case "system":
                if (item != null && item.contentDetail != null) {
                    holder.setText(R.id.tv_system_content, item.contentDetail.text);
                } else {
                    holder.setText(R.id.tv_system_content, "");
                }
                setChildListener(holder, R.id.tv_system_content);
                break;
            case "text":
                bindHeader(holder, item);
                ((ChatSpanTextView) holder.getView(R.id.tv_content)).setContent(item.contentDetail.text);
                break;
            case "image":
                bindHeader(holder, item);
                if (item.contentDetail != null) {
                    bindImage(holder, item);
                }
                break;
            case "video":
                holder.setText(R.id.tv_system_content, "暂不支持此消息显示");
                break;
            case "audio":
                holder.setText(R.id.tv_system_content, "暂不支持此消息显示");
                break;
            case "map":
                bindHeader(holder, item);
                bindMap(holder, item);
                break;
            case "job":
                holder.setText(R.id.tv_system_content, "暂不支持此消息显示");
                break;
            case "resume":
                // bindResume reads contentDetail.resume and contentDetail.job, and contentDetail
                // is non-null here for the same reason.
                bindResume(holder, item);
                break;
            default:
                holder.setText(R.id.tv_system_content, "暂不支持此消息显示");
                break;
        }
    }

    /**
     * Fills the avatar, the status of own messages and the date line for text, image and map rows.
     * The status text is set only for readTime 0 (unread), 1 (read) and 2 (refused); any other
     * value leaves tv_status as it was.
     */
    public void bindHeader(StyBaseViewHolder holder, MessageEvent item) {
        //判断是谁
        if (ChatMessageHelper.isMine(item.fromUserId)) {
            //如果是我
            if (item.readTime == 0) {
                holder.setText(R.id.tv_status, "未读");
            } else if (item.readTime == 1) {
                holder.setText(R.id.tv_status, "已读");
            } else if (item.readTime == 2) {
                holder.setText(R.id.tv_status, "被拒绝");
            }
            // The own avatar comes from the logged-in user's data rather than from chatUser.
            holder.loadImage(R.id.iv_icon, UserManager.getUserData().getUserHeadPortraitUrl());
        } else {
            //如果是他人
            if (chatUser != null) {
                holder.loadImage(R.id.iv_icon, chatUser.getUserHeadPortraitUrl());
            }
        }
        //时间显示
        //第一条
        if (holder.getPosition() == 0 || holder.getPosition() % 20 == 0) {
            //显示时间
            holder.setText(R.id.tv_date, TimeUtils.formatChatTime(item.time));
            // Position 0 and every 20th position (20, 40, ...) always show the date, whatever the
            // gap.
            holder.setVisibility2(R.id.tv_date, true);
        } else {
            // Elsewhere the date shows only when this message is more than 5 * 60 = 300 time units
            // after the nearest earlier non-system message. For example, previous 1000 and this
            // 1301 shows it, while 1300 hides it.
            MessageEvent upMessage = null;
            //找到上一个不是系统消息的消息
            for (int i = holder.getPosition() - 1; i >= 0; i--) {
                // System messages are skipped so they do not count as the previous message. Holder
                // positions are used directly as indexes into getData().
                if (!TextUtils.equals(getData().get(i).contentType, "system")) {
                    upMessage = getData().get(i);
                    break;
                }
            }
            // With no earlier non-system message, upTime stays 0, so any time above 300 shows the
            // date.
            long upTime = 0;
            if (upMessage != null && !TextUtils.equals(upMessage.contentType, "system")) {
                upTime = upMessage.time;
            }

            if (item.time - upTime > 5 * 60) {
                //显示时间
                holder.setText(R.id.tv_date, TimeUtils.formatChatTime(item.time));
                holder.setVisibility2(R.id.tv_date, true);
            } else {
                // Hidden explicitly because a recycled row may still carry a visible date from an
                // earlier binding.
                holder.setVisibility2(R.id.tv_date, false);
            }
        }
    }

    /**
     * Sizes the bubble to keep the image's aspect ratio, then loads the thumbnail. imageWidth and
     * imageHeight are strings that must parse as integers, or Integer.valueOf throws.
     */
    public void bindImage(StyBaseViewHolder holder, MessageEvent messageEvent) {
        int imageWidth = Integer.valueOf(messageEvent.contentDetail.imageWidth);
        int imageHeight = Integer.valueOf(messageEvent.contentDetail.imageHeight);

        int width = IMAGE_SIZE_SMALL;
        int height = IMAGE_SIZE_SMALL;
        if (imageWidth == 0 || imageHeight == 0) {
        } else {
            // Landscape or square images fix the width at 140 and scale the height with integer
            // division, so 800x400 gives 140x70. Portrait images fix the height at 145, so 300x600
            // gives a width of 145*300/600 = 72 (72.5 truncated).
            if (imageWidth >= imageHeight) {
                width = IMAGE_SIZE_SMALL;
                height = width * imageHeight / imageWidth;
            } else {
                height = IMAGE_SIZE_LARGE;
                width = height * imageWidth / imageHeight;
            }
        }

        ImageView imageView;
        //判断是否是GIF
        if (messageEvent.contentDetail.imageUrl.contains(".gif")) {
            imageView = holder.getView(R.id.iv_gif);
            holder.setVisibility2(R.id.iv_gif, true);
            holder.setVisibility2(R.id.iv_content, false);
        } else {
            imageView = holder.getView(R.id.iv_content);
            holder.setVisibility2(R.id.iv_gif, false);
            holder.setVisibility2(R.id.iv_content, true);
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The box sizes are in dp and are converted to pixels before they are set on the chosen
        // view.
        layoutParams.width = ColorUtils.dp2px(width);
        layoutParams.height = ColorUtils.dp2px(height);
        imageView.setLayoutParams(layoutParams);

        // Only the thumbnail is loaded into the bubble; getImages also keeps the full URL.
        ImageLoader.load(ImageLoader.getThumbnailUrl(messageEvent.contentDetail.imageUrl), imageView);

        setChildListener(holder, R.id.iv_content, R.id.iv_gif);
    }


    /**
     * Builds the preview URL by putting the message's longitude and latitude into mapUrl's
     * placeholders, and shows locationDescr as the place name. With an empty mapUrl the row's
     * views are not touched.
     */
    private void bindMap(StyBaseViewHolder holder, MessageEvent item) {
        if (!TextUtils.isEmpty(mapUrl)) {
            holder.loadImage(R.id.iv_map, mapUrl    .replace("__longitude__", String.valueOf(item.contentDetail.longitude)).replace("__latitude__", String.valueOf(item.contentDetail.latitude)))
                    .setText(R.id.tv_name, item.contentDetail.locationDescr);
            setChildListener(holder, R.id.ll_map);
        }
    }

    /**
     * Shows the recording length with an s suffix, so an audioTimeLength of 12 gives 12s.
     */
    private void bindAudio(StyBaseViewHolder holder, MessageEvent item) {
        holder.setText(R.id.tv_audio, item.contentDetail.audioTimeLength + "s");
        setChildListener(holder, R.id.ll_audio);
    }

    /**
     * Fills the resume card and the job it refers to. The newest work row and the highest
     * education row, with their iv2 and iv1 markers, appear only when the company or school is
     * non-empty.
     */
    public void bindResume(StyBaseViewHolder holder, MessageEvent item) {
        ChatResume resume = item.contentDetail.resume;
        ChatJob chatJob = item.contentDetail.job;
        if (resume != null) {
            holder.loadImage(R.id.iv_icon, resume.getUserHeadPortraitUrl());
            holder.setText(R.id.tv_name, resume.getUserName())
                    .setText(R.id.tv_this_stuats, resume.getNowStatus())
                    .setText(R.id.tv_descr, resume.getAssessment())
                    .setText(R.id.tv_money, resume.getWage());
            //近期工作
            if (resume.getNewestWork() != null && !TextUtils.isEmpty(resume.getNewestWork().getCompany())) {
                holder.setVisibility2(R.id.ll_zuijin_job, true)
                        .setText(R.id.tv_zuijin_job_company, resume.getNewestWork().getCompany())
                        .setText(R.id.tv_zuijin_job_date, resume.getNewestWork().getTimeLength())
                        .setText(R.id.tv_zuijin_job_name, resume.getNewestWork().getWorkPosition());
                holder.setVisibleOrGone(R.id.iv2, true);
            } else {
                holder.setVisibility2(R.id.ll_zuijin_job, false);
                holder.setVisibleOrGone(R.id.iv2, false);
            }
            //最高学历
            if (resume.getNewestEdu() != null && !TextUtils.isEmpty(resume.getNewestEdu().getSchool())) {
                holder.setVisibility2(R.id.ll_zuigao_job, true)
                        .setText(R.id.tv_zuigao_job_company, resume.getNewestEdu().getSchool())
                        .setText(R.id.tv_zuigao_job_date, resume.getNewestEdu().getTimeLength())
                        .setText(R.id.tv_zuigao_job_name, resume.getNewestEdu().getProfessional());
                holder.setVisibleOrGone(R.id.iv1, true);
            } else {
                holder.setVisibility2(R.id.ll_zuigao_job, false);
                holder.setVisibleOrGone(R.id.iv1, false);
            }
            //工作经验
            holder.setTextOrGone(R.id.tv_work_experience, R.id.ll_work_experience, resume.getExperience());
            //学历
            holder.setTextOrGone(R.id.tv_job_education, R.id.ll_job_education, resume.getDegree());
            //年龄
            holder.setTextOrGone(R.id.tv_bir, R.id.ll_bir, resume.getAge());
            //性别
            holder.setGenderImage(R.id.iv_sex, resume.getUserSex(), R.drawable.chat_item_job_boy, R.drawable.chat_item_job_girl);

            //职位显示
            LinearLayout ll_jobs = holder.getView(R.id.ll_jobs);
            // The row is recycled, so earlier position tags are removed before one
            // chat_item_resume_job view is added per entry. getWorkPositions must not return null.
            ll_jobs.removeAllViews();
            for (int i = 0; i < resume.getWorkPositions().size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.chat_item_resume_job, null);
                textView.setText(resume.getWorkPositions().get(i));
                ll_jobs.addView(textView);
            }
        }
        if (chatJob != null) {
            // The bottom job row is hidden when chatJob is null or when both its name and wage are
            // empty.
            if (TextUtils.isEmpty(chatJob.getName()) && TextUtils.isEmpty(chatJob.getWage())) {
                holder.setVisibility2(R.id.ll_this_bootom, false);
            } else {
                holder.setVisibility2(R.id.ll_this_bootom, true);
            }
            holder.setText(R.id.tv_this_job, chatJob.getName())
                    .setText(R.id.tv_this_money, chatJob.getWage());
        } else {
            holder.setVisibility2(R.id.ll_this_bootom, false);
        }
        // Puts the formatted message date before a sentence meaning the sender started a
        // conversation with you about the position below.
        holder.setText(R.id.tv_this_miaoshu, TimeUtils.formatDate(item.time) + " 向你就以下职位发起沟通");
        setChildListener(holder, R.id.ll_this_top, R.id.ll_this_bootom);
    }


    /**
     * Returns a layout number in the constructor's order. The values are 0 for system messages or
     * a null contentDetail, 1 and 2 for own and other text, 3 for a resume, 4 and 5 for own and
     * other image, 6 and 7 for own and other map, and 10 for everything else.
     */
    protected int getItemType(MessageEvent item) {
        if (item.contentDetail == null) {
            return 0;
        }
        int itemType = 2;
        switch (item.contentType) {
            //系统消息
            case "system":
                itemType = 0;
                break;
            case "text":
                if (ChatMessageHelper.isMine(item.fromUserId)) {
                    //如果是我
                    itemType = 1;
                } else {
                    //如果是别人
                    itemType = 2;
                }
                break;
            case "image":
                if (ChatMessageHelper.isMine(item.fromUserId)) {
                    itemType = 4;
                } else {
                    itemType = 5;
                }
                break;
            case "video":
                itemType = 10;
                break;
            case "audio":
                itemType = 10;
                break;
            case "map":
                if (ChatMessageHelper.isMine(item.fromUserId)) {
                    itemType = 6;
                } else {
                    itemType = 7;
                }
                break;
            case "job":
                itemType = 10;
                break;
            case "resume":
                itemType = 3;
                break;
            default:
                itemType = 10;
                break;
        }
        return itemType;
    }


    /**
     * Collects image messages that have a contentDetail, in list order, as SomeImage entries
     * holding the thumbnail URL, the full URL and the customId. Image messages without
     * contentDetail are left out, so list indexes can differ from adapter positions.
     */
    public List<SomeImage> getImages() {
        List<SomeImage> list = new ArrayList<SomeImage>();
        for (int i = 0; i < mData.size(); i++) {
            MessageEvent messageEvent = null;
            if (TextUtils.equals(mData.get(i).contentType, "image")) {
                //图片消息
                messageEvent = mData.get(i);
                if (messageEvent.contentDetail != null) {
                    list.add(new SomeImage(ImageLoader.getThumbnailUrl(messageEvent.contentDetail.imageUrl), messageEvent.contentDetail.imageUrl, messageEvent.customId));
                }
            }
        }
        return list;
    }

    /**
     * Returns the index of the first entry whose customId equals imageId. When none matches it
     * returns 0, which is the first image.
     */
    public int indexOfImage(String imageId, List<SomeImage> mAdapterList) {
        for (int i = 0; i < mAdapterList.size(); i++) {
            if (TextUtils.equals(imageId, mAdapterList.get(i).customId)) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Should be called before rows bind, since bindHeader reads chatUser for the other party's
     * avatar.
     */
    public void setChatUser(ChatUserData chatUser) {
        this.chatUser = chatUser;
    }
}
