package com.e0575.job.util.chat;

/**
 * Remembers whose chat is open: ChatActivity sets the partner's id when it opens and null when it
 * closes, and MainActivity leaves that partner's incoming messages out of the unread count.
 */
public class ChatUserManager {
    private static final ChatUserManager INSTANCE = new ChatUserManager();

    private volatile String chattingUserId;

    public static ChatUserManager getInstance() {
        return INSTANCE;
    }

    public void setChattingUserId(String userId) {
        chattingUserId = userId;
    }

    public String getChattingUserId() {
        return chattingUserId;
    }
}
