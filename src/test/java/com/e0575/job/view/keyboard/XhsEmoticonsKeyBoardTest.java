/*
 * Drives XhsEmoticonsKeyBoard through real clicks on its child views inside an AppCompatActivity
 * and records each KeyBoardListener callback in sent as one string. idle() runs the tasks queued
 * on the main looper; the tests call it after a click before they look up panels, grid pages or
 * view holders.
 */
package com.e0575.job.view.keyboard;

import android.app.Application;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.e0575.job.R;
import com.e0575.job.view.keyboard.interfaces.KeyBoardListener;
import com.e0575.job.view.keyboard.widget.FuncLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat keyboard: panels, emoticons, sending text and quick replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XhsEmoticonsKeyBoardTest {
    /**
     * Entries take the forms "text …", "image", "location" and "words [...]", so one list
     * assertion checks both the order and the arguments.
     */
    private final List<String> sent = new ArrayList<>();
    private XhsEmoticonsKeyBoard keyboard;
    private FuncLayout funcLayout;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // No attributes are passed, so the keyboard is built with its defaults.
        keyboard = new XhsEmoticonsKeyBoard(activity, null);
        activity.setContentView(keyboard);
        // The FuncLayout that hosts the emoticon, more and quick-reply panels.
        funcLayout = keyboard.findViewById(R.id.ly_kvml);
        keyboard.setKeyBoardListener(new KeyBoardListener() {
            @Override
            public void onTextSend(String text) {
                sent.add("text " + text);
            }

            @Override
            public void onImageSend() {
                sent.add("image");
            }

            // The voice, edit and add callbacks record nothing, so a call to any of them leaves
            // sent unchanged.
            @Override
            public void onVoiceSend(String path) {
            }

            @Override
            public void onLocationSend() {
                sent.add("location");
            }

            @Override
            public void onCallBackCommonWords(List<String> items) {
                sent.add("words " + items);
            }

            @Override
            public void editCmmonWords(List<String> items, int pos) {
            }

            @Override
            public void addCmmonWords(List<String> strings) {
            }
        });
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void panelsOpenInTurnAndBackClosesThem() {
        keyboard.findViewById(R.id.iv_chat_open_em).performClick();
        // The emoticon panel is expected to open straight from the click, before any idle.
        assertEquals(XhsEmoticonsKeyBoard.FUNC_TYPE_EMOTION, funcLayout.getCurrentFuncKey());
        assertEquals(View.VISIBLE, funcLayout.getVisibility());

        keyboard.findViewById(R.id.iv_gengduo).performClick();
        idle();
        assertEquals(XhsEmoticonsKeyBoard.FUNC_TYPE_GENGDUO, funcLayout.getCurrentFuncKey());
        RecyclerView apps = funcLayout.findViewById(R.id.recyclerview);
        // Item 0 must report an image send and item 1 a location send, in that order.
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        apps.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Arrays.asList("image", "location"), sent);

        // With a panel open, back is consumed and closes it; with none open it returns false, so
        // the activity can handle back itself.
        assertTrue(keyboard.onBackPressed());
        assertEquals(View.GONE, funcLayout.getVisibility());
        assertFalse(keyboard.onBackPressed());
    }

    @Test
    public void emoticonsGoInAtTheCursorAndSendClearsTheField() {
        keyboard.getEt_chat_content().setText("hi");
        keyboard.getEt_chat_content().setSelection(2);
        // Once the field has text, the send button replaces the more key.
        assertEquals(View.VISIBLE, keyboard.findViewById(R.id.tv_chat_send).getVisibility());
        assertEquals(View.GONE, keyboard.findViewById(R.id.iv_gengduo).getVisibility());

        keyboard.findViewById(R.id.iv_chat_open_em).performClick();
        idle();
        GridView page = keyboard.findViewById(R.id.gv_emotion);
        // performItemClick takes a view, a position and an id; cells 0 and 1 insert two emoji at
        // the cursor, which was set to the end of "hi".
        page.performItemClick(null, 0, 0);
        page.performItemClick(null, 1, 1);
        assertEquals("hi\uD83D\uDE00\uD83D\uDE01", keyboard.getEt_chat_content().getText().toString());
        // The last cell deletes the emoji before the cursor whole.
        page.performItemClick(null, page.getCount() - 1, page.getCount() - 1);
        assertEquals("hi\uD83D\uDE00", keyboard.getEt_chat_content().getText().toString());

        // Sending hands the text to the listener, clears the field, and brings the more key back.
        keyboard.findViewById(R.id.tv_chat_send).performClick();
        assertEquals(Arrays.asList("text hi\uD83D\uDE00"), sent);
        assertEquals("", keyboard.getEt_chat_content().getText().toString());
        assertEquals(View.VISIBLE, keyboard.findViewById(R.id.iv_gengduo).getVisibility());
    }

    @Test
    public void aQuickReplyIsSentOnTapAndDeletedInSettingMode() {
        keyboard.setCommonWords(new ArrayList<>(Arrays.asList("在吗", "您好")));
        keyboard.findViewById(R.id.fl_changyong).performClick();
        idle();
        // The test takes the third child of funcLayout as the quick-reply panel.
        View panel = funcLayout.getChildAt(2);
        RecyclerView words = panel.findViewById(R.id.recyclerview);
        // Outside setting mode, tapping item 1 sends its text as a message.
        words.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_click).performClick();

        panel.findViewById(R.id.ll_set).performClick();
        idle();
        // In setting mode, tapping item 0 sends nothing, and its clear icon deletes it and reports
        // the remaining list, hence "words [您好]".
        words.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_click).performClick();
        words.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_clear).performClick();
        assertEquals(Arrays.asList("text 您好", "words [您好]"), sent);
    }
}
