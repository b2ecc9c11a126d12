/*
 * Holds preview state in one process-wide instance reached through getInstance, so one screen can
 * fill it and another read it. The getters hand out the live lists, so callers add, remove and
 * clear images in place, and every value stays until someone changes it.
 */
package com.e0575.job.thirdparty.multi_image_selector.data;

import com.e0575.job.thirdparty.multi_image_selector.bean.Image;

import java.util.ArrayList;

/**
 * What the multi-image preview shows: all images, those already selected, how many may be selected
 * and which image opens first.
 */
public class SelectOptions {
    private static final SelectOptions INSTANCE = new SelectOptions();
    private final ArrayList<Image> images = new ArrayList<>();
    private final ArrayList<Image> selectedImages = new ArrayList<>();
    private int maxCount;
    /**
     * Index into images of the image to show first; nothing here checks it against the list size.
     */
    private int currentIndex;

    public static SelectOptions getInstance() {
        return INSTANCE;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public ArrayList<Image> getSelectedImages() {
        return selectedImages;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
