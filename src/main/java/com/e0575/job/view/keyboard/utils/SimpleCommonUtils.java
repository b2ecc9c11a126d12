package com.e0575.job.view.keyboard.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

import com.e0575.job.view.keyboard.adpater.PageSetAdapter;
import com.e0575.job.view.keyboard.data.EmojiBean;
import com.e0575.job.view.keyboard.data.PageSetEntity;
import com.e0575.job.view.keyboard.interfaces.EmoticonClickListener;

import java.util.ArrayList;

/**
 * The chat keyboard's emoticons: the Unicode "Emoticons" block (U+1F600 to U+1F64F), as one set of
 * 3 x 7 pages.
 */
public class SimpleCommonUtils {
    public static final int EMOJI_FIRST = 0x1F600;
    public static final int EMOJI_LAST = 0x1F64F;

    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener emoticonClickListener) {
        ArrayList<EmojiBean> emojis = new ArrayList<>();
        for (int codePoint = EMOJI_FIRST; codePoint <= EMOJI_LAST; codePoint++) {
            emojis.add(new EmojiBean(new String(Character.toChars(codePoint))));
        }
        PageSetAdapter adapter = new PageSetAdapter(emoticonClickListener);
        adapter.add(new PageSetEntity(emojis, 3, 7));
        return adapter;
    }

    /**
     * Deletes what is before the cursor as the delete key would: one character or one emoji.
     */
    public static void delClick(EditText editText) {
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
}
