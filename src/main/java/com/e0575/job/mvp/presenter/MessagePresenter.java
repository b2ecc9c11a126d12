package com.e0575.job.mvp.presenter;

import com.e0575.job.base.BaseFragment;
import com.e0575.job.bean.chat.MessageEvent;
import com.e0575.job.fragment.message.ChatInteractiveFragment;
import com.e0575.job.fragment.message.MessageFragmentFactory;
import com.e0575.job.mvp.base.BasePresenter;
import com.e0575.job.mvp.view.MessageEventListener;

/**
 * The message tab: the conversation list (tab 0) and the interested-in-me / viewed-me lists
 * (tab 1).
 */
public class MessagePresenter extends BasePresenter {
    private final MessageEventListener listener;

    public MessagePresenter(MessageEventListener listener) {
        super(listener.getActivity().getSupportFragmentManager());
        this.listener = listener;
    }

    @Override
    public void init() {
        super.init();
        adapter.addFragment(MessageFragmentFactory.newChatList(), "聊天", false);
        adapter.addFragment(ChatInteractiveFragment.newInstance(), "互动", true);
        listener.updateBadges();
    }

    /**
     * A live message changes the conversation list: it is loaded again once it has a view.
     */
    public void handleMessageEvent(MessageEvent event) {
        if (adapter.getCount() > 0) {
            BaseFragment chatList = adapter.getFragment(0);
            if (chatList.getView() != null) {
                chatList.reloadData();
            }
        }
    }
}
