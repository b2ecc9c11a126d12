package com.e0575.job.view.keyboard.interfaces;

/**
 * A tap in the emoticon grid: the tapped item (null for the delete key), and whether it was the
 * delete key.
 */
public interface EmoticonClickListener {
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
