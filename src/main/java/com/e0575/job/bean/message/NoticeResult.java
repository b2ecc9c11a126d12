/*
 * Keeps message counters and posts an EventBean with action "unmessage" through EventBusUtil when
 * they change. The collect and read setters post only when asked to, while notice and chat changes
 * always post. Totals are computed from the chat and notice counts when requested.
 */
package com.e0575.job.bean.message;

import com.e0575.job.bean.event.EventBean;
import com.e0575.job.util.EventBusUtil;

public class NoticeResult {

    private int collectTotalNum;//收藏消息数量

    private int readTotalNum;//已读消息数量

    private int noticeTotalNum;//提醒未读消息数量

    private int chatTotalNum;//会话未读消息数量

    private int allTotalNum;

    public int getCollectTotalNum() {
        return collectTotalNum;
    }

    /**
     * Sets the value without posting; use the two-argument form to notify listeners.
     */
    public void setCollectTotalNum(int collectTotalNum) {
        setCollectTotalNum(collectTotalNum, false);
    }


    public void setCollectTotalNum(int collectTotalNum, boolean putEvent) {
        this.collectTotalNum = collectTotalNum;
        if (putEvent) {
            putEvent();
        }
    }

    public int getReadTotalNum() {
        return readTotalNum;
    }

    public void setReadTotalNum(int readTotalNum) {
        setReadTotalNum(readTotalNum, false);
    }

    public void setReadTotalNum(int readTotalNum, boolean putEvent) {
        this.readTotalNum = readTotalNum;
        if (putEvent) {
            putEvent();
        }
    }

    public int getNoticeTotalNum() {
        return noticeTotalNum;
    }

    public void setNoticeTotalNum(int noticeTotalNum) {
        this.noticeTotalNum = noticeTotalNum;
        putEvent();
    }

    public int getChatTotalNum() {
        return chatTotalNum;
    }

    public void setChatTotalNum(int chatTotalNum) {
        this.chatTotalNum = chatTotalNum;
        putEvent();
    }

    /**
     * Subtracts num and clamps at 0, so deleting 5 from 3 leaves 0, then posts.
     */
    public void deleteChatTotalNum(int num) {
        chatTotalNum -= num;
        if (chatTotalNum < 0)
            chatTotalNum = 0;
        putEvent();

    }

    /**
     * Also clamps at 0, so a negative num acts as a decrease that cannot go below zero.
     */
    public void addChatTotalNum(int num) {
        chatTotalNum += num;
        if (chatTotalNum < 0)
            chatTotalNum = 0;
        putEvent();
    }

    /**
     * Recomputes instead of returning the stored field: 999999999 in the collect or read count
     * yields that value unless chat or notice is positive, in which case their sum replaces it;
     * e.g. chat 2 and notice 3 give 5.
     */
    public int getAllTotalNum() {
        allTotalNum = 0;
        if (collectTotalNum == 999999999 || readTotalNum == 999999999)
            allTotalNum = 999999999;
        if (chatTotalNum > 0 || noticeTotalNum > 0)
            allTotalNum = chatTotalNum + noticeTotalNum;
        return allTotalNum;
    }

    public void setAllTotalNum(int allTotalNum) {
        this.allTotalNum = allTotalNum;
    }

    public int getChatLeftNum() {
        return chatTotalNum + noticeTotalNum;
    }

    public void putEvent() {
        EventBusUtil.post(new EventBean("unmessage"));
    }
}
