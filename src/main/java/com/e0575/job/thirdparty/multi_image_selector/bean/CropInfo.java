package com.e0575.job.thirdparty.multi_image_selector.bean;

/**
 * How a picked image is cropped: the frame's aspect ratio and the largest result size in pixels.
 */
public class CropInfo {
    public int aspectX;
    public int aspectY;
    public int maxWidth;
    public int maxHeight;
}
