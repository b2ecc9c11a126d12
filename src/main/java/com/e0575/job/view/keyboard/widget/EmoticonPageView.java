/*
 * Wraps one GridView showing a page of emoticons, set up with columns that stretch to fill the
 * width, no visible selection highlight and no scroll bar. Callers set the column count and reach
 * the grid through getEmoticonsGridView to attach their own adapter.
 */
package com.e0575.job.view.keyboard.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.e0575.job.R;

/**
 * 表情包
 */
public class EmoticonPageView extends RelativeLayout {
    private GridView mGvEmotion;

    public GridView getEmoticonsGridView() {
        return mGvEmotion;
    }

    public EmoticonPageView(Context context) {
        this(context, null);
    }


    public EmoticonPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.chat_item_emoticonpage, this);
        this.mGvEmotion = (GridView) view.findViewById(R.id.gv_emotion);
        // On API levels above Honeycomb, turning off split motion events stops a second finger
        // from sending touches to another cell at the same time.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            mGvEmotion.setMotionEventSplittingEnabled(false);
        }
        // Columns widen to fill the row.
        this.mGvEmotion.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // A color value of 0 is fully transparent, so neither the scroll cache hint nor the
        // selector paints over the cells.
        this.mGvEmotion.setCacheColorHint(0);
        this.mGvEmotion.setSelector(new ColorDrawable(0));
        this.mGvEmotion.setVerticalScrollBarEnabled(false);
    }

    public void setNumColumns(int numColumns) {
        // Because of the stretch mode, the columns share the row width, so a higher count gives
        // narrower cells.
        mGvEmotion.setNumColumns(numColumns);
    }

}
