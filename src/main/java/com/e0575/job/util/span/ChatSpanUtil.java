package com.e0575.job.util.span;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.e0575.job.view.keyboard.utils.SimpleCommonUtils;

/**
 * Chat text for display: the keyboard's emoticons are drawn at the line height, the rest at the
 * text size.
 */
public class ChatSpanUtil {

    public static CharSequence toSpannable(String content, int size) {
        SpannableString spannable = new SpannableString(content);
        for (int i = 0; i < content.length(); ) {
            int codePoint = content.codePointAt(i);
            int length = Character.charCount(codePoint);
            if (codePoint >= SimpleCommonUtils.EMOJI_FIRST && codePoint <= SimpleCommonUtils.EMOJI_LAST) {
                spannable.setSpan(new AbsoluteSizeSpan(size), i, i + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += length;
        }
        return spannable;
    }
}
