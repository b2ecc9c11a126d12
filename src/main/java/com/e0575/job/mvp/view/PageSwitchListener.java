package com.e0575.job.mvp.view;

import android.content.Intent;

/**
 * The main screen as its presenter sees it: the intent it was opened with, and the push handling
 * that switches to the message tab.
 */
public interface PageSwitchListener {
    Intent getIntent();

    void onMessageReceived(int messageClientType, String json);
}
