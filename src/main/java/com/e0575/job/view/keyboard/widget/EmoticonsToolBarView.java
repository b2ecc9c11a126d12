/*
 * Holds one fixed-width text button per emoticon set in a horizontal LinearLayout that scrolls
 * when the buttons overflow. Each button shows its set's icon text and carries the set's uuid as
 * its tag. setToolBtnSelect shades the button whose tag matches and clears the rest, and a tap
 * passes the button's set to the click listener, if one is set.
 */
package com.e0575.job.view.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e0575.job.view.keyboard.data.PageSetEntity;

/**
 * A scrolling row with one button per emoticon set; the current set's button is shaded and a tap
 * on a button reports its set.
 */
public class EmoticonsToolBarView extends HorizontalScrollView {
    /**
     * The scroll view's only child, since a HorizontalScrollView hosts a single child.
     */
    private final LinearLayout mItems;
    private OnToolBarItemClickListener mItemClickListener;

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mItems = new LinearLayout(context);
        addView(mItems, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addToolItemView(final PageSetEntity pageSetEntity) {
        TextView item = new TextView(getContext());
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        item.setText(pageSetEntity.getIconText());
        // The tag links the button back to its set for setToolBtnSelect.
        item.setTag(pageSetEntity.getUuid());
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the buttons were added still
                // gets the taps.
                if (mItemClickListener != null) {
                    mItemClickListener.onToolBarItemClick(pageSetEntity);
                }
            }
        });
        // 56 dp in pixels, truncated rather than rounded.
        int width = (int) (56 * getResources().getDisplayMetrics().density);
        mItems.addView(item, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setToolBtnSelect(String uuid) {
        for (int i = 0; i < mItems.getChildCount(); i++) {
            View item = mItems.getChildAt(i);
            // Colour 0 has zero alpha, which clears the other buttons to transparent.
            item.setBackgroundColor(uuid.equals(item.getTag()) ? 0xFFE5E5E5 : 0);
        }
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(PageSetEntity pageSetEntity);
    }
}
