package com.e0575.job.base;

/**
 * A screen that takes a push while the app is in front (UmengNotificationService hands it the
 * push's custom payload instead of posting a notification).
 */
public interface PushMessageHandler {
    void onMessageReceived(int messageClientType, String json);
}
