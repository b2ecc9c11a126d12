package com.e0575.job.thirdparty.multi_image_selector.bean;

/**
 * A local image, by its file path.
 */
public class Image {
    public String path;
}
