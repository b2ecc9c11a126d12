package com.e0575.job.view.keyboard.data;

import java.util.List;
import java.util.UUID;

/**
 * A set of emoticons shown as pages of rows x columns cells; the last cell of every page is the
 * delete key, so a page holds rows * columns - 1 emoticons.
 */
public class PageSetEntity {
    private final String uuid = UUID.randomUUID().toString();
    private final List<EmojiBean> emoticons;
    private final int rows;
    private final int columns;

    public PageSetEntity(List<EmojiBean> emoticons, int rows, int columns) {
        this.emoticons = emoticons;
        this.rows = rows;
        this.columns = columns;
    }

    public String getUuid() {
        return uuid;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    public int getPageCount() {
        int perPage = rows * columns - 1;
        return (emoticons.size() + perPage - 1) / perPage;
    }

    public List<EmojiBean> getPage(int page) {
        int perPage = rows * columns - 1;
        return emoticons.subList(page * perPage, Math.min(emoticons.size(), (page + 1) * perPage));
    }

    /**
     * The set's first emoticon stands for it in the tool bar.
     */
    public String getIconText() {
        return emoticons.isEmpty() ? "" : emoticons.get(0).emoji;
    }
}
