/*
 * Groups every settings section into one object; each field is a reference that stays null until
 * assigned.
 */
package com.e0575.job.bean.setting;

public class AppSetting {
    public AppPush push;
    public UserSet user;

    public WebViewSet webview;

    public AppNotice notice;

    public AppSetCompany company;
    public AppSetHr hr;
    public AppImage image;
    public AppSetJob job;

    public ResumeSet resume;

    public AppShare share;

    public AppQR qrcode;

    public AppMap map;

}
