/*
 * Turns each adapter item into a child view and tracks a set of selected positions. setAdapter
 * registers the layout as the adapter's change listener, so notifyDataChanged leads back to
 * onChanged, which trims the selection and rebuilds every child through changeAdapter. Each
 * child's click goes to doTagClick with the position it had when it was built.
 */
package com.e0575.job.thirdparty.flowlayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * FlowLayout over a TagAdapter. A tap on a tag goes to the OnTagClickListener, then, whatever that
 * returned, toggles the tag in the selected set and reports it to the OnTagSelectListener when the
 * latter says tags are selectable.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    /**
     * Selected tag positions; cleared when a new adapter is set and trimmed to the item count on
     * each data change.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;
    private OnTagSelectListener mOnSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnTagSelectListener {
        void onSelected(Set<Integer> selectPosSet, int clickPosition);

        boolean isSelectable();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnSelectListener(OnTagSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    @Override
    public void onChanged() {
        // Positions past the new end leave the selection.
        Iterator<Integer> it = mSelectedView.iterator();
        while (it.hasNext()) {
            // Example: with {1, 4} selected and the list shrunk to 3 items, 4 is dropped and 1
            // stays, even if the item at 1 has changed.
            if (it.next() >= mTagAdapter.getCount()) {
                it.remove();
            }
        }
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every view is rebuilt on each call, so views a caller kept from an earlier build are no
        // longer children.
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // Copied into a final local so each click listener keeps its own position.
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doTagClick(v, position);
                }
            });
            addView(tagView);
        }
    }

    private void doTagClick(View view, int position) {
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(view, position, this);
        }
        if (mOnSelectListener != null && mOnSelectListener.isSelectable()) {
            // remove returns false when the position was absent, which turns this into a toggle:
            // with {1} selected, tapping 1 gives {} and tapping 3 gives {1, 3}.
            if (!mSelectedView.remove(position)) {
                mSelectedView.add(position);
            }
            // The listener gets a copy, so changing the set it receives does not alter this
            // layout's selection.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView), position);
        }
    }
}
