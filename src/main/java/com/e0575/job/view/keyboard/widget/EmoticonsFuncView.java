/*
 * Wraps a ViewPager around a PageSetAdapter and turns flat page positions into set-relative events
 * for an indicator listener. On each page selection it uses the adapter's lookups to compare the
 * set of the page being left with the set of the new page, and only then stores the new position.
 * Set the listener before calling setAdapter, because setAdapter reports the first set only to a
 * listener that is already there.
 */
package com.e0575.job.view.keyboard.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.e0575.job.view.keyboard.adpater.PageSetAdapter;
import com.e0575.job.view.keyboard.data.PageSetEntity;

/**
 * Pager over the pages of all emoticon sets. Paging within a set reports playBy (old and new page
 * in the set); paging into another set reports emoticonSetChanged and playTo (page in the new set).
 */
public class EmoticonsFuncView extends ViewPager {
    /**
     * The last selected pager position; it still holds the old page while checkPageChange runs.
     */
    protected int mCurrentPagePosition;
    protected PageSetAdapter mPageSetAdapter;
    private OnEmoticonsPageViewListener mOnEmoticonsPageViewListener;

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Must come before the assignment below, because checkPageChange reads
                // mCurrentPagePosition as the page being left.
                checkPageChange(position);
                mCurrentPagePosition = position;
            }
        });
    }

    public void setAdapter(PageSetAdapter adapter) {
        super.setAdapter(adapter);
        mPageSetAdapter = adapter;
        // Reset so that the next selection is compared with the first page of the new adapter.
        mCurrentPagePosition = 0;
        if (adapter != null && !adapter.getPageSetEntityList().isEmpty() && mOnEmoticonsPageViewListener != null) {
            PageSetEntity first = adapter.getPageSetEntityList().get(0);
            mOnEmoticonsPageViewListener.playTo(0, first);
            mOnEmoticonsPageViewListener.emoticonSetChanged(first);
        }
    }

    public void setCurrentPageSet(PageSetEntity pageSetEntity) {
        if (mPageSetAdapter != null) {
            // Jumps to the set's first page; a set not in the adapter goes to position 0.
            setCurrentItem(mPageSetAdapter.getPageSetStartPosition(pageSetEntity));
        }
    }

    private void checkPageChange(int position) {
        if (mPageSetAdapter == null || mOnEmoticonsPageViewListener == null) {
            return;
        }
        PageSetEntity oldSet = mPageSetAdapter.getPageSetEntity(mCurrentPagePosition);
        PageSetEntity newSet = mPageSetAdapter.getPageSetEntity(position);
        // With sets of 4 and 2 pages, moving from 3 to 4 crosses sets, so newInSet is 4 - 4 = 0
        // and playTo(0) and emoticonSetChanged fire; moving from 4 to 5 stays in the set and gives
        // playBy(0, 1).
        int newInSet = position - mPageSetAdapter.getPageSetStartPosition(newSet);
        if (oldSet == newSet) {
            int oldInSet = mCurrentPagePosition - mPageSetAdapter.getPageSetStartPosition(oldSet);
            mOnEmoticonsPageViewListener.playBy(oldInSet, newInSet, newSet);
        } else {
            mOnEmoticonsPageViewListener.playTo(newInSet, newSet);
            mOnEmoticonsPageViewListener.emoticonSetChanged(newSet);
        }
    }

    public void setOnIndicatorListener(OnEmoticonsPageViewListener listener) {
        mOnEmoticonsPageViewListener = listener;
    }

    public interface OnEmoticonsPageViewListener {
        void emoticonSetChanged(PageSetEntity pageSetEntity);

        void playTo(int position, PageSetEntity pageSetEntity);

        void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity);
    }
}
