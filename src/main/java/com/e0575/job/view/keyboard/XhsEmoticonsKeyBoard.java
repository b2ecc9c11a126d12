/*
 * A chat input bar made of a text box, a send button, and three panels (emoji, "more" apps and
 * common phrases), each added to a FuncLayout under one of the negative key constants. Taps call
 * `toggleFuncView`, and `onFuncChange`, registered as the FuncLayout's change listener, sets the
 * three icons to match the given key. Soft-keyboard pop and close callbacks from AutoHeightLayout
 * resync the panel and icons and set `isKeyboard`. User actions go out through one
 * KeyBoardListener, always null-checked, so nothing is delivered before `setKeyBoardListener`. The
 * BACK key and `onBackPressed` close an open panel through `reset`.
 */
package com.e0575.job.view.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e0575.job.R;
import com.e0575.job.util.LogUtil;
import com.e0575.job.view.keyboard.adpater.PageSetAdapter;
import com.e0575.job.view.keyboard.data.EmojiBean;
import com.e0575.job.view.keyboard.data.PageSetEntity;
import com.e0575.job.view.keyboard.interfaces.AppsGridListener;
import com.e0575.job.view.keyboard.interfaces.CommonWordsListener;
import com.e0575.job.view.keyboard.interfaces.EmoticonClickListener;
import com.e0575.job.view.keyboard.interfaces.KeyBoardListener;
import com.e0575.job.view.keyboard.utils.EmoticonsKeyboardUtils;
import com.e0575.job.view.keyboard.utils.SimpleCommonUtils;
import com.e0575.job.view.keyboard.widget.AppsGridView;
import com.e0575.job.view.keyboard.widget.AutoHeightLayout;
import com.e0575.job.view.keyboard.widget.CommonWordsView;
import com.e0575.job.view.keyboard.widget.EmoticonsFuncView;
import com.e0575.job.view.keyboard.widget.EmoticonsIndicatorView;
import com.e0575.job.view.keyboard.widget.EmoticonsToolBarView;
import com.e0575.job.view.keyboard.widget.FuncLayout;

import java.util.ArrayList;
import java.util.List;

public class XhsEmoticonsKeyBoard extends AutoHeightLayout implements View.OnClickListener, EmoticonsFuncView.OnEmoticonsPageViewListener, EmoticonsToolBarView.OnToolBarItemClickListener, FuncLayout.OnFuncChangeListener {

    /**
     * Panel keys passed to `addFuncView` and `toggleFuncView`. `onFuncChange` compares each of
     * them against the key it receives.
     */
    public static final int FUNC_TYPE_EMOTION = -1;
    public static final int FUNC_TYPE_GENGDUO = -2;
    public static final int FUNC_TYPE_CHANGYONG = -3;

    private EditText et_chat_content;

    private ImageView iv_gengduo;

    private ImageView iv_chat_open_em;

    private CommonWordsView commonWordsView;

    private TextView tv_changyong;

    private ImageView iv_changyong_keyboard;

    private TextView tv_chat_send;

    private FuncLayout mFuncLayout;
    private FrameLayout fl_changyong;
    private FrameLayout fl_view;

    protected LayoutInflater mInflater;
    protected EmoticonsFuncView mEmoticonsFuncView;
    protected EmoticonsIndicatorView mEmoticonsIndicatorView;
    protected EmoticonsToolBarView mEmoticonsToolBarView;

    /**
     * While true, the next BACK event only clears this flag and is reported as handled, without
     * closing any panel.
     */
    protected boolean mDispatchKeyEventPreImeLock = false;
    private KeyBoardListener keyBoardListener;
    /**
     * Set true in `OnSoftPop` and false in `OnSoftClose`; exposed through `isKeyboard()`.
     */
    private boolean isKeyboard = false;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        // Order matters: the layout must be inflated before `initView` can find its children, and
        // `initFuncView` adds panels to the `mFuncLayout` that `initView` assigns.
        super(context, attrs);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflateKeyboardBar();
        initView();
        initFuncView();
    }

    protected void inflateKeyboardBar() {
        mInflater.inflate(R.layout.chat_view_keyboard, this);
    }

    protected void initView() {
        tv_changyong = (TextView) findViewById(R.id.tv_changyong);
        iv_changyong_keyboard = (ImageView) findViewById(R.id.iv_changyong_keyboard);
        iv_chat_open_em = (ImageView) findViewById(R.id.iv_chat_open_em);
        iv_gengduo = (ImageView) findViewById(R.id.iv_gengduo);
        tv_chat_send = (TextView) findViewById(R.id.tv_chat_send);
        fl_view = (FrameLayout) findViewById(R.id.fl_view);
        et_chat_content = (EditText) findViewById(R.id.et_chat_content);
        mFuncLayout = (FuncLayout) findViewById(R.id.ly_kvml);
        fl_changyong = (FrameLayout) findViewById(R.id.fl_changyong);
        // Every one of these clicks goes to `onClick`, which dispatches on the view id.
        fl_changyong.setOnClickListener(this);
        iv_chat_open_em.setOnClickListener(this);
        iv_gengduo.setOnClickListener(this);
        tv_chat_send.setOnClickListener(this);
        mFuncLayout.setOnFuncChangeListener(this);
        // Needs `et_chat_content`, so it must stay after the lookups above.
        initEditView();
    }

    protected void initFuncView() {
        initApps();
        initEM();
        initCommonWords();
    }

    private void initCommonWords() {
        commonWordsView = new CommonWordsView(getContext());
        // The view is kept in a field so `setCommonWords` can later push phrase data into it.
        mFuncLayout.addFuncView(FUNC_TYPE_CHANGYONG, commonWordsView);
        // Each callback only forwards to `keyBoardListener`. A tapped phrase is sent at once
        // through `onTextSend`, the same call the send button uses.
        commonWordsView.setCommonWordsListener(new CommonWordsListener() {
            @Override
            public void CallBack(List<String> data) {
                if (keyBoardListener != null) {
                    keyBoardListener.onCallBackCommonWords(data);
                }

            }

            @Override
            public void click(String content) {
                if (keyBoardListener != null) {
                    keyBoardListener.onTextSend(content);
                }

            }


            @Override
            public void add(List<String> data) {
                if (keyBoardListener != null) {
                    keyBoardListener.addCmmonWords(data);
                }
            }

            @Override
            public void edit(List<String> data, int position) {
                if (keyBoardListener != null) {
                    keyBoardListener.editCmmonWords(data, position);
                }
            }
        });
    }

    private void initEM() {
        // Inflated with no parent, so the lookups below on this view can only find the emoticon
        // widgets after `addFuncView` has placed the panel in this view's hierarchy.
        View emotionView = inflateFunc();
        mFuncLayout.addFuncView(FUNC_TYPE_EMOTION, emotionView);
        mEmoticonsFuncView = (EmoticonsFuncView) findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (EmoticonsToolBarView) findViewById(R.id.view_etv);
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        // `setAdapter` uses `mEmoticonsToolBarView` and `mEmoticonsFuncView`, so it has to run
        // after both are assigned above.
        setAdapter(SimpleCommonUtils.getCommonAdapter(getContext(), new EmoticonClickListener() {

            @Override
            public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
                // The delete key is handed to `SimpleCommonUtils.delClick`. Otherwise only an
                // EmojiBean with a non-empty `emoji` string is inserted; null, other types and
                // empty strings are ignored.
                if (isDelBtn) {
                    SimpleCommonUtils.delClick(et_chat_content);
                } else {
                    if (o == null) {
                        return;
                    }
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserts at the selection start. For example, with text "hello" and the
                    // cursor after "he", an emoji string E gives "heEllo". With a range selected,
                    // E goes before the range and the selection itself is kept.
                    int index = et_chat_content.getSelectionStart();
                    Editable editable = et_chat_content.getText();
                    editable.insert(index, content);
                }
            }
        }));
    }

    protected View inflateFunc() {
        return mInflater.inflate(R.layout.chat_view_emoticon, null);
    }

    /**
     * Only the image and location entries reach `keyBoardListener`. The other handlers are empty,
     * so tapping those entries does nothing.
     */
    protected void initApps() {
        AppsGridView appsGridView = new AppsGridView(getContext());
        mFuncLayout.addFuncView(FUNC_TYPE_GENGDUO, appsGridView);
        appsGridView.setAppsGridListener(new AppsGridListener() {
            @Override
            public void onClickImage() {
                if (keyBoardListener != null) {
                    keyBoardListener.onImageSend();
                }
            }

            @Override
            public void onClickVoice() {

            }

            @Override
            public void onClickSuper() {

            }

            @Override
            public void onClickLocation() {
                if (keyBoardListener != null) {
                    keyBoardListener.onLocationSend();
                }
            }

            @Override
            public void onClickYuyin() {

            }

            @Override
            public void onClickVideo() {

            }

            @Override
            public void onClickSMS() {

            }
        });
    }

    protected void initEditView() {
        et_chat_content.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Makes the box focusable again if it lost focus. Returning false lets the
                // EditText still handle the touch itself, placing the cursor and taking focus.
                if (!et_chat_content.isFocused()) {
                    et_chat_content.setFocusable(true);
                    et_chat_content.setFocusableInTouchMode(true);
                }
                return false;
            }
        });

        et_chat_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty: "   " shows the more button and hides
                // send. `fl_view` is hidden in both branches.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.toString().trim())) {
                    iv_gengduo.setVisibility(GONE);
                    fl_view.setVisibility(GONE);
                    tv_chat_send.setVisibility(VISIBLE);
                } else {
                    iv_gengduo.setVisibility(VISIBLE);
                    fl_view.setVisibility(GONE);
                    tv_chat_send.setVisibility(GONE);
                }
            }
        });

    }

    /**
     * 设置表情内容适配器
     *
     * @param adapter
     */
    public void setAdapter(PageSetAdapter adapter) {
        // The toolbar gets one item per page set, in list order. A null adapter or list adds no
        // toolbar items, but the adapter, even null, is still passed to the pager below.
        if (adapter != null) {
            ArrayList<PageSetEntity> pageSetEntityList = adapter.getPageSetEntityList();
            if (pageSetEntityList != null) {
                for (PageSetEntity pageSetEntity : pageSetEntityList) {
                    mEmoticonsToolBarView.addToolItemView(pageSetEntity);
                }
            }
        }
        mEmoticonsFuncView.setAdapter(adapter);
    }

    /**
     * 重置状态 {隐藏键盘}{隐藏功能布局}
     */
    public void reset() {
        // Closes the soft keyboard, hides every panel, and puts both icons and the common-phrase
        // label back to their default state.
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        mFuncLayout.hideAllFuncView();
        iv_gengduo.setImageResource(R.drawable.chat_keyboard_gengduo);
        iv_chat_open_em.setImageResource(R.drawable.chat_keyboard_open_em);
        tv_changyong.setVisibility(VISIBLE);
        iv_changyong_keyboard.setVisibility(GONE);
    }


    /**
     * `showVoice` just performs a full `reset`, and `checkVoice` does nothing.
     */
    protected void showVoice() {
        reset();
    }

    protected void checkVoice() {

    }

    /**
     * 切换功能面板
     */
    protected void toggleFuncView(int key) {

        // Passes whether the soft keyboard is currently up, plus the edit box, to FuncLayout. Icon
        // updates then arrive through `onFuncChange`.
        mFuncLayout.toggleFuncView(key, isSoftKeyboardPop(), et_chat_content);
    }

    @Override
    public void onFuncChange(int key) {
        // The three icons are decided separately: only the one matching the key shows its active
        // state. For example, key `FUNC_TYPE_GENGDUO` gives the default emoji icon, the clear
        // drawable on the more button, and the visible common-phrase label. Any other key, such as
        // `DEF_KEY`, restores all three defaults.
        if (FUNC_TYPE_EMOTION == key) {
            iv_chat_open_em.setImageResource(R.drawable.chat_keyboard_jianpan);
        } else {
            iv_chat_open_em.setImageResource(R.drawable.chat_keyboard_open_em);
        }

        if (FUNC_TYPE_GENGDUO == key) {
            iv_gengduo.setImageResource(R.drawable.chat_keyboard_clear);

        } else {
            iv_gengduo.setImageResource(R.drawable.chat_keyboard_gengduo);

        }

        if (FUNC_TYPE_CHANGYONG == key) {
            iv_changyong_keyboard.setVisibility(VISIBLE);
            tv_changyong.setVisibility(GONE);

        } else {
            iv_changyong_keyboard.setVisibility(GONE);
            tv_changyong.setVisibility(VISIBLE);

        }
        checkVoice();
    }

    /**
     * 设置功能布局显示高度
     *
     * @param height
     */
    protected void setFuncViewHeight(int height) {
        // The cast requires FuncLayout's parent to be a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFuncLayout.getLayoutParams();
        params.height = height;
        mFuncLayout.setLayoutParams(params);
    }

    /**
     * 软键盘高度调节
     *
     * @param height
     */
    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        // Forwards each new soft-keyboard height so the panels can match it.
        mFuncLayout.updateHeight(height);
    }

    /**
     * 软键盘弹出调用
     *
     * @param height
     */
    @Override
    public void OnSoftPop(int height) {
        // The base class handles the pop first. Then the panel area is made visible and the icons
        // are reset through the default key, since the keyboard now covers any panel.
        super.OnSoftPop(height);
        mFuncLayout.setVisibility(true);
        onFuncChange(FuncLayout.DEF_KEY);
        isKeyboard = true;
    }

    /**
     * 软键盘关闭调用
     */
    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        // If only the keyboard was open, closing it fully resets the bar. Otherwise a panel
        // replaced the keyboard, and the icons are synced to that panel's key.
        if (mFuncLayout.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            onFuncChange(mFuncLayout.getCurrentFuncKey());
        }
        isKeyboard = false;
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener l) {
        mFuncLayout.addOnKeyBoardListener(l);
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
        // These three callbacks keep the toolbar highlight and the page indicator in step with the
        // emoticon pager.
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_changyong:
                toggleFuncView(FUNC_TYPE_CHANGYONG);
                break;
            case R.id.iv_chat_open_em:
                toggleFuncView(FUNC_TYPE_EMOTION);
                break;
            case R.id.iv_gengduo:
                toggleFuncView(FUNC_TYPE_GENGDUO);
                break;
            case R.id.tv_chat_send:
                // Sends only when a listener is set and the text is non-empty. Clearing the box
                // then triggers `afterTextChanged`, which swaps the send button back for the more
                // button.
                if (keyBoardListener != null && et_chat_content.getText().length() != 0) {
                    keyBoardListener.onTextSend(et_chat_content.getText().toString());
                    et_chat_content.setText("");
                }
                break;
        }

    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // BACK with an open panel resets the bar and is consumed. BACK with no panel, and
                // every other key, falls to the default dispatch.
                if (mDispatchKeyEventPreImeLock) {
                    mDispatchKeyEventPreImeLock = false;
                } else {
                    if (mFuncLayout.isShown()) {
                        reset();
                        return true;
                    } else {
                        return super.dispatchKeyEvent(event);
                    }
                }
                break;
            default:
                return super.dispatchKeyEvent(event);
        }
        // Reached only when the lock flag was set, so that BACK is swallowed.
        return true;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // In full-screen mode this view and its children refuse focus. The cast requires the
        // context to be an Activity.
        if (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext())) {
            return false;
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        if (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext())) {
            return;
        }
        super.requestChildFocus(child, focused);
    }

    /**
     * For the host to call on back press: true means a panel was closed and the press is consumed.
     */
    public boolean onBackPressed() {
        if (mFuncLayout.isShown()) {
            reset();
            return true;
        }
        return false;
    }

    /**
     * For full-screen hosts: BACK with an open panel resets and returns true. Otherwise, on key
     * down, the key is passed to the edit box when it counts as active. That is judged by
     * `getShowSoftInputOnFocus` on API 21 and up, and by focus below that. In every other case
     * this returns false, since `hasAction` never changes.
     */
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        boolean hasAction = false;
        if (event != null) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    LogUtil.log("KEYCODE_BACK " + (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext()) && mFuncLayout.isShown()));
                    if (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext()) && mFuncLayout.isShown()) {
                        reset();
                        return true;
                    }
                    break;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                boolean isInputActive = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    isInputActive = et_chat_content.getShowSoftInputOnFocus();
                } else {
                    isInputActive = et_chat_content.isFocused();
                }
                if (isInputActive) {
                    et_chat_content.onKeyDown(event.getKeyCode(), event);
                }
            }
        }
        return hasAction;
    }

    public void setCommonWords(List<String> list) {
        // Null-checked so calling this before the phrase view exists simply does nothing.
        if (commonWordsView != null) {
            commonWordsView.setData(list);
        }
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    public EditText getEt_chat_content() {
        return et_chat_content;
    }

    public boolean isKeyboard() {
        return isKeyboard;
    }
}
