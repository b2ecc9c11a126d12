package com.e0575.job.bean.setting;

/**
 * QR code scan settings: the configuration section "qrcode". No screen reads a field of it yet.
 */
public class AppQR {
}
