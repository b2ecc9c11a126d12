package com.e0575.job.bean.setting;

/**
 * Map settings.
 */
public class AppMap {
    /**
     * A static map image URL with the placeholders __longitude__ and __latitude__, shown for a
     * location message in the chat; null until assigned.
     */
    public String staticImageUrl;
}
