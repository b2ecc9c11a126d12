package com.e0575.job.view.keyboard.interfaces;

import java.util.List;

/**
 * What the chat keyboard asks its screen to do.
 */
public interface KeyBoardListener {
    void onTextSend(String text);

    void onImageSend();

    void onVoiceSend(String path);

    void onLocationSend();

    void onCallBackCommonWords(List<String> items);

    void editCmmonWords(List<String> items, int pos);

    void addCmmonWords(List<String> strings);
}
