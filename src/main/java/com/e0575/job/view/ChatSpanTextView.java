/*
 * A TextView for chat text: `setContent` converts the string with ChatSpanUtil, using this view's
 * own font metrics, and hides the view entirely when there is no text.
 */
package com.e0575.job.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.e0575.job.util.span.ChatSpanUtil;

public class ChatSpanTextView extends AppCompatTextView {
    public ChatSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChatSpanTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatSpanTextView(Context context) {
        this(context, null, 0);
    }


    public void setContent(String content) {
        // Both null and "" set the view to GONE, so it takes no layout space. The else branch sets
        // VISIBLE again, so a view hidden by an earlier empty call reappears.
        if (TextUtils.isEmpty(content)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // Font metrics are read from the current paint at call time. A text-size change
            // therefore has to happen before `setContent` to affect the spannable built here.
            setText(ChatSpanUtil.toSpannable(content, getPaint().getFontMetricsInt(null)));
        }
    }
}
