/*
 * Three integer image settings, each zero until assigned.
 */
package com.e0575.job.bean.setting;

/**
 * 图片处理参数，用于压缩
 */

public class AppImage {
    public int maxWidth;
    public int maxHeight;
    public int compressionQuadivty;
}
