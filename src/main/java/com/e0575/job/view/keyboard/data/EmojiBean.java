package com.e0575.job.view.keyboard.data;

/**
 * One emoji of the emoticon panel, as the text it inserts.
 */
public class EmojiBean {
    public String emoji;

    public EmojiBean(String emoji) {
        this.emoji = emoji;
    }
}
