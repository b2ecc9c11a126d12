package com.e0575.job.view.keyboard.interfaces;

import java.util.List;

/**
 * The common-words panel: the list after a change (CallBack), a phrase tapped to send (click), and
 * requests to add a phrase or to edit the one at a position.
 */
public interface CommonWordsListener {
    void CallBack(List<String> data);

    void click(String content);

    void add(List<String> data);

    void edit(List<String> data, int position);
}
