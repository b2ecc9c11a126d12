/*
 * Carries one integer interval setting, zero until assigned.
 */
package com.e0575.job.bean.setting;

/**
 * 推送
 */

public class AppPush {
    public int open_remind_interval_time;
}
