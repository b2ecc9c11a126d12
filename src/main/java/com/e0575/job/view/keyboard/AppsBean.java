package com.e0575.job.view.keyboard;

/**
 * An entry of the chat keyboard's "more" grid: icon and label.
 */
public class AppsBean {
    private final int icon;
    private final String name;

    public AppsBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
