package com.e0575.job.thirdparty.magicIndicator;

/**
 * A pager title becoming the selected one, or ceasing to be.
 */
public interface TitleSelectListener {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
