/*
 * Shows a one-to-one chat with the user whose id arrives in the intent, optionally tied to a job
 * id. onCreate registers that user as the open chat partner, builds the message list, input
 * keyboard and title bar, then loads the newest page. Scrolling to the top pages in older messages
 * through the adapter's up-fetch hook, keyed by the id of the oldest non-system message. Outgoing
 * text, images and locations go through ChatMessageHelper. Main-thread EventBus handlers append
 * sent or received messages and update sent, failed and read marks, matching them by customId. The
 * isLoading and noMoreData flags gate paging.
 */
package com.e0575.job.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.e0575.job.R;
import com.e0575.job.activity.other.ImageViewPagerActivity;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.chat.ChatAdapter;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.RequestParams;
import com.e0575.job.net.ResultObserver;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.base.BaseActivityCallbacks;
import com.e0575.job.bean.Result;
import com.e0575.job.bean.chat.ChatMessage;
import com.e0575.job.bean.chat.ChatUserData;
import com.e0575.job.bean.chat.Commons;
import com.e0575.job.bean.chat.ContentDetail;
import com.e0575.job.bean.chat.MessageEvent;
import com.e0575.job.bean.chat.MessageEventFail;
import com.e0575.job.bean.chat.MessageEventResult;
import com.e0575.job.bean.chat.SendMessageData;
import com.e0575.job.bean.company.CompanyLocation;
import com.e0575.job.bean.event.EventBean;
import com.e0575.job.bean.other.FragCallback;
import com.e0575.job.bean.other.SomeImage;
import com.e0575.job.fragment.dialog.EditUserInfoFragment;
import com.e0575.job.thirdparty.cache.CacheUtil;
import com.e0575.job.util.NumberFormatUtil;
import com.e0575.job.util.RouteUtil;
import com.e0575.job.util.chat.ChatMessageHelper;
import com.e0575.job.util.chat.ChatUserManager;
import com.e0575.job.util.UserManager;
import com.e0575.job.util.ImagePickCallback;
import com.e0575.job.util.ImageLoader;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.ListUtil;
import com.e0575.job.util.LogUtil;
import com.e0575.job.view.keyboard.XhsEmoticonsKeyBoard;
import com.e0575.job.view.keyboard.interfaces.KeyBoardListener;
import com.e0575.job.view.keyboard.widget.FuncLayout;
import com.e0575.job.view.keyboard.widget.SoftKeyboardSizeWatchLayout;
import com.flyco.roundview.RoundTextView;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseActivity implements BaseActivityCallbacks.FragCallbackListener {

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_title_description)
    TextView tvTitleDescription;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_mianshi)
    LinearLayout llMianshi;
    @BindView(R.id.ll_jianli)
    LinearLayout llJianli;
    @BindView(R.id.ll_clear)
    LinearLayout llClear;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_biaoji)
    LinearLayout llBiaoji;
    @BindView(R.id.top_bar_parent)
    RelativeLayout topBarParent;
    @BindView(R.id.tv_jianli_name)
    TextView tvJianliName;
    @BindView(R.id.iv_jianli)
    ImageView ivJianli;
    @BindView(R.id.px1)
    View px1;
    @BindView(R.id.tv_tar_count)
    RoundTextView tvTarCount;
    @BindView(R.id.iv_gengduo)
    ImageView ivGengduo;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.keyboard)
    XhsEmoticonsKeyBoard keyboard;

    /**
     * Values passed to loadMessages as its type: MODE_REFRESH replaces the list with the newest
     * page, and MODE_LOAD_MORE prepends an older page.
     */
    public static int MODE_REFRESH = 0;
    public static int MODE_LOAD_MORE = 1;
    private String userId;
    private String jobId;

    /**
     * Set from the first successful message-list response that carries a user. Until then
     * updateTitleUi leaves the name and description untouched.
     */
    private ChatUserData chatUser;
    ChatAdapter adapter;
    /**
     * isLoading blocks overlapping loadMessages calls. noMoreData is set once prependMessages
     * receives an empty page, and it stops every later load for the life of the activity.
     */
    private boolean isLoading,noMoreData;
    /**
     * Position of the quick phrase being edited, set by editCmmonWords and read by onFragCallback
     * to replace that entry; -1 means no entry is selected.
     */
    private int selectedIndex = -1;
    /**
     * Created with the activity on the main thread; upload progress is posted through it so the
     * adapter is only touched there.
     */
    Handler handler = new Handler();
    /**
     * Snapshot of the quick-phrase list taken when the add or edit dialog opens; onFragCallback
     * builds the updated list from it.
     */
    private List<String> commonWords;
    /**
     * Created lazily by getAudioPlayer and released in onDestroy.
     */
    private com.e0575.job.core.media.audio.AudioPlayer audioPlayer;

    /**
     * The extras are keyed "0" and "1", and onCreate reads them back under exactly those keys.
     */
    public static Intent newIntent(Context activity, String userId, String jobId) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("0", userId);
        intent.putExtra("1", jobId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);

        userId = getIntent().getStringExtra("0");
        jobId = getIntent().getStringExtra("1");
        // Records this user as the open chat partner in ChatUserManager; onDestroy resets it to
        // null.
        ChatUserManager.getInstance().setChattingUserId(userId);
        // The adapter must exist before loadMessages runs, because the response handler writes
        // into it. updateTitleUi runs here while chatUser is still null, so only the
        // role-dependent buttons and the counter are set at this point.
        initRecyclerView();
        initInput();
        updateTitleUi();
        loadMessages(MODE_REFRESH, "");
    }

    public  void initRecyclerView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatAdapter();
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                // Nothing is loaded yet, so there is no anchor to page from.
                if (adapter == null || adapter.getData() == null || adapter.getData().size() == 0) {
                    return;
                }
                // Pages backwards from the oldest message that is not a system notice. For
                // example, with [system, m17, m18] the request is sent with pageMessageId m17. If
                // every item is a system notice, up-fetch is switched off instead.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    MessageEvent message = adapter.getData().get(i);
                    if (message != null && !TextUtils.equals(message.contentType, "system")) {
                        String pageMessageId = message.id;
                        loadMessages(MODE_LOAD_MORE, pageMessageId);
                        return;
                    }
                }
                adapter.setUpFetchEnable(false);
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, int position) {
                // Clicks are routed by the id of the child view tapped inside the item; images and
                // GIFs share the preview path.
                switch (view.getId()) {
                    case R.id.ll_audio:
                        playAudio(view, position);
                        break;
                    case R.id.iv_gif:
                        previewImage(position);
                        break;
                    case R.id.iv_content:
                        previewImage(position);
                        break;
                    case R.id.ll_this_bootom:
                        openJob(position);
                        break;
                    case R.id.tv_system_content:
                        openPageUrl(position);
                        break;
                    case R.id.ll_this_top:
                        openResume(position);
                        break;
                    case R.id.ll_map:
                        openMap(position);
                        break;
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                // stop playback once the playing item scrolls out of view
                if (firstItemPosition > getAudioPlayer().getPlayingPosition() || lastItemPosition < getAudioPlayer().getPlayingPosition()) {
                    getAudioPlayer().stop();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Any touch on the list closes an open keyboard panel. Returning false still lets the list
        // scroll and receive item clicks.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboard.onBackPressed();
                return false;
            }
        });
    }

    private void playAudio(View view, int position) {
        final ImageView imageView = (ImageView) view.findViewById(R.id.iv_audio);
        MessageEvent message = adapter.getData().get(position);
        // The speaker icon's background drives the playing animation; without one, nothing is
        // played.
        final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        if (animationDrawable != null) {
            // Tapping toggles the animation: it starts when idle, and otherwise stops and resets
            // to the first frame. Playback is requested in both cases.
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
            getAudioPlayer().play(position, message.contentDetail.audioUrl, imageView, new com.e0575.job.view.AudioPlayback.DurationListener() {
                @Override
                public void onDuration(int length) {

                }
            }, new com.e0575.job.view.AudioPlayback.StateListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onStop() {
                    // When playback ends, the animation resets to its first frame so the icon
                    // shows the idle state.
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                }
            });
        }
    }

    private void previewImage(int position) {
        MessageEvent message = adapter.getData().get(position);
        List<SomeImage> images = adapter.getImages();
        // Finds the tapped picture's index among all images in the conversation by customId, so
        // the pager opens on it.
        int index = adapter.indexOfImage(message.customId, images);
        ImageLoader.startPreview(getActivity(), ImageViewPagerActivity.newIntent(getActivity(), index, (ArrayList<SomeImage>) images));
    }

    private void openMap(int position) {
        MessageEvent message = adapter.getData().get(position);
        if (message != null && message.contentDetail != null) {
            // Coordinates are stored as strings in the message and are parsed here.
            double latitude = Double.parseDouble(message.contentDetail.latitude);
            double longitude = Double.parseDouble(message.contentDetail.longitude);
            startActivity(ChatMapActivity.newIntent(getActivity(), latitude, longitude, message.contentDetail.locationDescr));
        }
    }

    private void openPageUrl(int position) {
        MessageEvent message = adapter.getItem(position);
        // RouteUtil turns pageUrl into an intent; a null result means the URL has no route, and
        // nothing opens.
        if (message != null && message.contentDetail != null && !TextUtils.isEmpty(message.contentDetail.pageUrl)) {
            Intent intent = RouteUtil.getIntent(getActivity(), message.contentDetail.pageUrl);
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    private void openResume(int position) {
        MessageEvent message = adapter.getData().get(position);
        if (message != null && message.contentDetail != null && message.contentDetail.resume != null) {
            Intent intent = RouteUtil.getIntent(getActivity(), message.contentDetail.resume.getPageUrl());
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    private void openJob(int position) {
        MessageEvent message = adapter.getData().get(position);
        if (message != null && message.contentDetail != null && message.contentDetail.job != null) {
            Intent intent = RouteUtil.getIntent(getActivity(), message.contentDetail.job.getPageUrl());
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    public void initInput() {
        initKeyboardListeners();
        loadCommonWords();
    }

    /**
     * 更新title
     */
    public void updateTitleUi() {
        // User type 1 shows the interview and mark buttons with the request-resume label. Type 2
        // shows the clear button with the send-resume label. Any other type keeps the layout's
        // defaults.
        if (UserManager.getUserType() == 1) {
            ivJianli.setVisibility(View.GONE);
            tvJianliName.setText("求简历");
            llMianshi.setVisibility(View.VISIBLE);
            llBiaoji.setVisibility(View.VISIBLE);
            llClear.setVisibility(View.GONE);
        } else if (UserManager.getUserType() == 2) {
            ivJianli.setVisibility(View.GONE);
            tvJianliName.setText("发简历");
            llMianshi.setVisibility(View.GONE);
            llBiaoji.setVisibility(View.GONE);
            llClear.setVisibility(View.VISIBLE);
        }
        if (chatUser != null) {
            tvTitleName.setText(chatUser.getUserName());
            if (!TextUtils.isEmpty(chatUser.getDescr())) {
                tvTitleDescription.setText(chatUser.getDescr());
                tvTitleDescription.setVisibility(View.VISIBLE);
            } else {
                tvTitleDescription.setVisibility(View.GONE);
            }
        }
        updateChatLeftCount();
    }

    //更新聊天次数
    public void updateChatLeftCount() {
        // The badge is hidden when the remaining chat count is 0; otherwise it shows the count as
        // formatted by NumberFormatUtil.
        int count = UserManager.getNoticeResult().getChatLeftNum();
        if (count == 0) {
            tvTarCount.setVisibility(View.GONE);
        } else {
            tvTarCount.setVisibility(View.VISIBLE);
            tvTarCount.setText(NumberFormatUtil.formatCount(count));
        }
    }

    public void scrollToItem(int pos) {
        if (mRecyclerView.getLayoutManager() != null && mRecyclerView != null && pos > -1 && pos < adapter.getData().size()) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int firstItemPos = linearLayoutManager.findFirstVisibleItemPosition();
            // Nearby targets scroll with animation and distant ones jump. With item 10 first
            // visible, target 30 (diff 20) scrolls smoothly, while target 60 (diff 50) jumps.
            int diff = Math.abs(firstItemPos - pos);
            if (diff < 25) {
                mRecyclerView.smoothScrollToPosition(pos);
            } else {
                mRecyclerView.scrollToPosition(pos);
            }
        }
    }

    public void initKeyboardListeners() {
        keyboard.addOnResizeListener(new SoftKeyboardSizeWatchLayout.OnResizeListener() {
            @Override
            public void OnSoftPop(int height) {
                // Opening the soft keyboard or the function panel shrinks the list, so it is
                // scrolled back to the newest message.
                scrollToBottom();
                LogUtil.debug("OnSoftPop");
            }

            @Override
            public void OnSoftClose() {
            }
        });
        keyboard.addOnFuncKeyBoardListener(new FuncLayout.OnFuncKeyBoardListener() {
            @Override
            public void OnFuncPop(int height) {
                scrollToBottom();
            }

            @Override
            public void OnFuncClose() {
            }
        });
        keyboard.setKeyBoardListener(new KeyBoardListener() {
            @Override
            public void onTextSend(String text) {
                sendText(text);
            }

            @Override
            public void onImageSend() {
                // At most 9 images per pick; each picked path is sent as its own message.
                ImageLoader.pickImages(getActivity(), 9, new ImagePickCallback() {
                    @Override
                    public void onPicked(List<String> paths) {
                        sendImages(paths);
                    }
                });
            }

            @Override
            public void onVoiceSend(String path) {

            }

            @Override
            public void onLocationSend() {
                // Request code 224 is handled in onActivityResult, which sends the chosen place as
                // a location message.
                startActivityForResult(ChatLocationActivity.newIntent(getActivity()), 224);
            }

            // Saves the reordered or changed phrases to the server with type 0, which leaves the
            // keyboard's own list as it is.
            @Override
            public void onCallBackCommonWords(List<String> items) {
                //更新常用语
                saveCommonWords(0, items);
            }

            @Override
            public void editCmmonWords(List<String> items, int pos) {
                // Keeps the list and index for onFragCallback, then opens the editor in mode 1
                // prefilled with the current phrase.
                commonWords = items;
                selectedIndex = pos;
                EditUserInfoFragment.newInstance(items.get(pos), 1).show(getSupportFragmentManager(), "");
            }

            @Override
            public void addCmmonWords(List<String> strings) {
                commonWords = strings;
                // Mode 0 with empty text opens the editor to add a new phrase; selectedIndex is
                // left unchanged.
                EditUserInfoFragment.newInstance("", 0).show(getSupportFragmentManager(), "");
            }
        });
    }

    public void loadMessages(final int type, String messageId) {
        // A load is ignored while one is in flight or after noMoreData is set. isLoading and the
        // loading indicator are cleared in onComplete, which a failed request reaches too.
        if (!isLoading && !noMoreData) {
            // The loading indicator is shown only for older pages, since a refresh replaces the
            // whole list.
            isLoading = true;
            if (type == MODE_LOAD_MORE) {
                setLoadingMore(true);
            }
            // On a refresh pageMessageId is empty; on load-more it is the anchor message id. jobId
            // is added only when one was passed in.
            HashMap<String, String> map = RequestParams.of("loginUserId", UserManager.getUserData().getUserId(), "userId", userId, "pageMessageId", messageId);
            if (!TextUtils.isEmpty(jobId)) {
                map.put("jobId", jobId);
            }
            ApiClient.getInstance().request("privatechat", "messagelist", map).compose(RxSchedulers.<Result>applySchedulers()).doOnNext(new ResultObserver(getActivity()) {
                @Override
                public void accept(@NonNull Result result) throws Exception {
                    if (TextUtils.equals("success", result.status)) {
                        ChatMessage chatMessage = JsonUtil.fromJson(result.data, ChatMessage.class);
                        // The partner is taken only once, from the first response that includes
                        // one; later pages do not overwrite it.
                        if (chatUser == null && chatMessage != null && chatMessage.user != null) {
                            chatUser = chatMessage.user;
                            if (adapter != null) {
                                adapter.setChatUser(chatUser);
                            }
                            updateTitleUi();
                        }
                        if (chatMessage != null && chatMessage.list != null && chatMessage.list.size() != 0) {
                            if (type == MODE_REFRESH) {
                                setMessages(chatMessage.list);
                                adapter.setUpFetchEnable(true);
                                // After a refresh, the conversation is marked read up to the last
                                // message of the page, which setMessages shows at the bottom.
                                ChatMessageHelper.markRead(chatMessage.list.get(chatMessage.list.size() - 1), userId);
                            } else {
                                prependMessages(chatMessage.list);
                                setLoadingMore(false);
                            }
                        } else if (type == MODE_LOAD_MORE) {
                            // An empty older page: the conversation's start is reached.
                            prependMessages(null);
                        }
                    }
                }
            }).subscribe(new EmptyObserver<Result>() {
                @Override
                public void onComplete() {
                    // Runs after both refresh and load-more requests, so the up-fetch indicator is
                    // cleared even on a refresh that never showed it.
                    super.onComplete();
                    isLoading = false;
                    setLoadingMore(false);
                }
            });
        }
    }

    private void sendText(String text) {
        // Text that is empty or only whitespace is not sent.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
            ChatMessageHelper.sendTextMessage(userId, text);
        }
    }

    private void sendImages(List<String> items) {
        if (!ListUtil.isEmpty(items)) {
            for (String s : items) {
                if (!TextUtils.isEmpty(s)) {
                    SendMessageData sendMessageData = ChatMessageHelper.createImageMessage(userId, s);
                    // Each image is added and uploaded on its own; the list is refreshed and
                    // scrolled once per image.
                    addSendingMessage(sendMessageData);
                    //通知刷新
                    adapter.notifyDataSetChanged();
                    scrollToBottom();
                }
            }
        }
    }

    public void addSendingMessage(final SendMessageData data) {
        // The message appears at once with a progress value. When the upload returns, the server's
        // content detail is attached to the original send data and the message is sent.
        final MessageEvent message = ChatMessageHelper.toMessageEvent(data);
        adapter.addData(message);
        ChatMessageHelper.uploadImage(getActivity(), message.contentDetail.imageFile, new com.e0575.job.callback.UploadCallback() {
            @Override
            public void onProgress(long id, final long current, final long count) {
                // Upload callbacks are posted through the main-thread handler before they touch
                // the message or the adapter.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The percent is whole-number division: 350 of 1000 bytes gives "35".
                        message.contentDetail.percent = (String.valueOf(current * 100 / count));
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onResult(String json) {
                LogUtil.debug("onResult " + json);
                ContentDetail contentDetail = JsonUtil.fromJson(json, ContentDetail.class);
                data.setContentDetail(contentDetail);
                ChatMessageHelper.send(data, false);
            }
        });
    }

    public void prependMessages(List<MessageEvent> items) {
        // A null or empty older page marks the start of the conversation and switches up-fetch off
        // for good.
        if (ListUtil.isEmpty(items)) {
            noMoreData = true;
            adapter.setUpFetchEnable(false);
        } else {
            // Older messages are inserted at the top in the order received.
            adapter.addData(0, items);
        }
    }

    public void setMessages(List<MessageEvent> items) {
        adapter.setNewData(items);
        // After a full refresh, the list jumps straight to the last, newest message.
        mRecyclerView.scrollToPosition(adapter.getData().size() - 1);
    }

    public void scrollToBottom() {
        // Delayed by 150 ms; the size is read when the runnable runs, so items added in between
        // are included.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToItem(adapter.getData().size() - 1);
            }
        }, 150);
    }

    public void setLoadingMore(boolean show) {
        adapter.setUpFetching(show);
    }

    //加载常用语
    public void loadCommonWords() {
        ApiClient.getInstance().request("privatechat", "quickreplylist").compose(RxSchedulers.<Result>applySchedulers()).doOnNext(new ResultObserver(getActivity()) {
            @Override
            public void accept(@NonNull Result result) throws Exception {
                if (TextUtils.equals("success", result.status)) {
                    Commons quickReplyData = JsonUtil.fromJson(result.data, Commons.class);
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < quickReplyData.list.size(); i++) {
                        list.add(quickReplyData.list.get(i).content);
                    }
                    // The phrase texts are cached under "commonWords" and handed to the keyboard.
                    CacheUtil.putList("commonWords", list);
                    keyboard.setCommonWords(list);
                }
            }
        }).subscribe(new EmptyObserver());
    }

    //更新常用语
    public void saveCommonWords(final int type, final List<String> items) {
        ApiClient.getInstance().request("privatechat", "quickreplyedit", RequestParams.of("content", JsonUtil.toJson(items))).compose(RxSchedulers.<Result>applySchedulers()).doOnNext(new ResultObserver(getActivity()) {
            @Override
            public void accept(@NonNull Result result) throws Exception {
                // Only type 1, used after dialog edits, pushes the saved list back into the
                // keyboard; type 0 only saves.
                if (TextUtils.equals("success", result.status) && type == 1) {
                    keyboard.setCommonWords(items);
                }
            }
        }).subscribe(new EmptyObserver());
    }

    /**
     * 弹窗回调
     */
    @Override
    public void onFragCallback(FragCallback frag) {
        //更新常用语..
        List<String> list = new ArrayList<>();
        // Starts from the snapshot taken when the dialog opened, or from an empty list.
        if (commonWords != null && commonWords.size() != 0) {
            list.addAll(commonWords);
        }
        // intValue 1 or 2 appends the phrase, and 3 or 4 replaces the selected one; 2 and 4 also
        // send it as a message. For example, intValue 4 with selectedIndex 2 replaces the third
        // phrase and sends it. Any other value saves the list unchanged.
        if (frag.intValue == 1 || frag.intValue == 2) {
            list.add(frag.value1);
        } else if ((frag.intValue == 3 || frag.intValue == 4) && selectedIndex != -1) {
            list.set(selectedIndex, frag.value1);
        }
        saveCommonWords(1, list);
        if (frag.intValue == 2 || frag.intValue == 4) {
            ChatMessageHelper.sendTextMessage(userId, frag.value1);
        }
    }

    @OnClick({R.id.ll_left, R.id.iv_jianli, R.id.iv_gengduo, R.id.ll_phone, R.id.ll_wechat, R.id.ll_jianli, R.id.ll_mianshi, R.id.ll_biaoji,
            R.id.ll_clear})
    public void onViewClicked(View view) {
        // Only back and the more button act here; the other bound ids do nothing.
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.iv_gengduo:
                startActivityForResult(ChatImUserSetActivity.createIntent(getActivity(), userId), 223);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard handles back first and returns true when it closed a panel; only otherwise
        // does the activity finish.
        if (!keyboard.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event != null) {
            // An echo of the user's own message marks the local copy sent (issucces 1), searching
            // from the newest item and stopping at the first customId match. Messages from others
            // are shown and marked read only when they come from this chat partner.
            if (ChatMessageHelper.isMine(event.fromUserId)) {
                List<MessageEvent> list = adapter.getData();
                for (int i = list.size() - 1; i >= 0; i--) {
                    MessageEvent m = list.get(i);
                    if (TextUtils.equals(m.customId, event.customId)) {
                        m.issucces = 1;
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else {
                if (TextUtils.equals(event.fromUserId, userId)) {
                    adapter.addData(event);
                    adapter.notifyDataSetChanged();
                    scrollToBottom();
                    ChatMessageHelper.markRead(event, userId);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventFail event) {
        if (event != null && TextUtils.equals(event.toUserId, userId)) {
            List<MessageEvent> list = adapter.getData();
            if (list != null) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    MessageEvent m = list.get(i);
                    if (TextUtils.equals(m.customId, event.customId)) {
                        // The failed original gets readTime 2, and a separate failure notice is
                        // appended below it.
                        m.readTime = 2;
                        break;
                    }
                }
            }
            adapter.addData(ChatMessageHelper.toFailMessage(event));
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventResult event) {
        // Read receipt from the partner. Scanning from the newest item, the matching message gets
        // readTime 1; when toUserId is the current user, every older message is marked read as
        // well.
        if (event != null && TextUtils.equals(event.fromUserId, userId)) {
            List<MessageEvent> list = adapter.getData();
            boolean updateList = false;
            if (list != null) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    MessageEvent m = list.get(i);
                    if (!updateList) {
                        if (TextUtils.equals(m.customId, event.customId)) {
                            m.readTime = 1;
                            updateList = true;
                        }
                    } else {
                        if (ChatMessageHelper.isMine(event.toUserId)) {
                            m.readTime = 1;
                        }
                    }
                }
            }
            // The list is redrawn only when a message matched.
            if (updateList) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessageData data) {
        if (data != null) {
            // Outgoing messages posted as SendMessageData are shown at once and scrolled into
            // view.
            MessageEvent message = ChatMessageHelper.toMessageEvent(data);
            adapter.addData(message);
            //通知刷新
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean bean) {
        // Only the "unmessage" action is handled; it refreshes the remaining-chat badge.
        switch (bean.action) {
            case "unmessage":
                //未读消息
                updateChatLeftCount();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the open-partner mark set in onCreate, before the audio player is released.
        ChatUserManager.getInstance().setChattingUserId(null);
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 224 is handled; the place arrives as JSON in the
        // "data1" extra and is sent as longitude, latitude and name.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 224:
                    String data1 = data.getStringExtra("data1");
                    if (!TextUtils.isEmpty(data1)) {
                        CompanyLocation location = JsonUtil.fromJson(data1, CompanyLocation.class);
                        ChatMessageHelper.sendLocationMessage(userId, location.longitude, location.latitude, location.name);
                    }
                    break;
            }
        }
    }

    public com.e0575.job.core.media.audio.AudioPlayer getAudioPlayer() {
        // The player is created on first use and kept for reuse until onDestroy releases it.
        if (audioPlayer == null) {
            audioPlayer = new com.e0575.job.core.media.audio.AudioPlayer();
        }
        return audioPlayer;
    }
}
