package com.e0575.job.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.e0575.job.net.LifecycleBinder;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's fragments: inflates getLayoutId() and binds its views, then runs initView,
 * initListeners and initData. loadData and onFragmentVisible run once, when the view exists and
 * the fragment is visible: at once, or with setLazyLoad(true) when a pager shows it
 * (setUserVisibleHint / setPageVisible). A fragment with @Subscribe methods is on the EventBus
 * while it exists.
 */
public abstract class BaseFragment extends RxFragment implements LifecycleBinder {

    protected Activity activity;
    private Unbinder unbinder;
    private boolean lazyLoad;
    private boolean pageVisible = true;
    private boolean viewReady;
    private boolean loaded;

    protected abstract int getLayoutId();

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListeners();
        initData();
        viewReady = true;
        loadIfVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        loaded = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setPageVisible(isVisibleToUser);
    }

    /**
     * Set before the fragment is shown: load only when it becomes visible.
     */
    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    public void setPageVisible(boolean visible) {
        pageVisible = visible;
        if (visible) {
            loadIfVisible();
        }
    }

    private void loadIfVisible() {
        if (viewReady && !loaded && (!lazyLoad || pageVisible)) {
            loaded = true;
            loadData();
            onFragmentVisible();
        }
    }

    private boolean hasSubscriber() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    protected void initView() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    /**
     * Runs once, the first time the fragment's view is shown (a list starts loading here).
     */
    protected void onFragmentVisible() {
    }

    /**
     * Reloads the page's content (a tap on its tab, a pull to refresh).
     */
    public void refresh() {
        reloadData();
    }

    public void reloadData() {
    }

    public void onLoadMore() {
    }

    public void scrollToTop() {
    }

    public void refreshBadges(boolean isClickFresh) {
    }

    /**
     * An event of the screen hosting this fragment.
     */
    public void onParentEvent() {
    }

    /**
     * A tap on the hosting screen's title bar.
     */
    public void onTopBarClicked() {
    }
}
