/*
 * A notice row's data: private fields with accessors, plus pageUrl, which is public and has none,
 * so code reads and writes it directly.
 */
package com.e0575.job.bean.message;

/**
 * A notice of the notice list. time is in seconds; readStatus 0 is unread.
 */
public class ChatNewPageMessage {
    /**
     * Seconds, so multiply by 1000 before using it as Java milliseconds: 60 becomes 60000.
     */
    private long time;
    private String typeDescr;
    private String title;
    private String content;
    private String imageUrl;
    /**
     * An int, not a boolean: 0 is unread, and any other value is stored as given.
     */
    private int readStatus;
    /**
     * The page the notice opens.
     */
    public String pageUrl;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTypeDescr() {
        return typeDescr;
    }

    public void setTypeDescr(String typeDescr) {
        this.typeDescr = typeDescr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }
}
