package com.e0575.job.view.keyboard.interfaces;

/**
 * Taps on the entries of the chat keyboard's "more" grid.
 */
public interface AppsGridListener {
    void onClickImage();

    void onClickVoice();

    void onClickSuper();

    void onClickLocation();

    void onClickYuyin();

    void onClickVideo();

    void onClickSMS();
}
