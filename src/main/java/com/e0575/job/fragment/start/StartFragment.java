/*
 * Guide screen: initData fills the FlashView with three bundled guide drawables, and two buttons
 * record a create type and then open LoginActivity. initView sends the user to the notification
 * settings when system notifications are off.
 */
package com.e0575.job.fragment.start;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.activity.user.LoginActivity;
import com.e0575.job.base.BaseFragment;
import com.e0575.job.thirdparty.flashview.FlashView;
import com.e0575.job.util.NotificationUtil;
import com.e0575.job.util.UserManager;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class StartFragment extends BaseFragment {
    @BindView(R.id.flashView)
    FlashView flashView;
    @BindView(R.id.tv_zhaoren)
    RoundTextView tvZhaoren;
    @BindView(R.id.tv_yingpin)
    RoundTextView tvYingpin;

    public static StartFragment newInstance() {
        Bundle args = new Bundle();
        StartFragment fragment = new StartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start;
    }


    @Override
    protected void initView() {
        // Only checks the setting and opens the settings screen; it does not wait for or re-check
        // the user's choice.
        if (!NotificationUtil.isEnabled()){//系统通知未开启，跳转设置
            NotificationUtil.openSettings(getContext());
        }
    }

    @Override
    protected void initData() {
        loadGuideImages();
    }

    /**
     * Images go in as drawable resource ids, in display order.
     */
    public void loadGuideImages() {
        List<Integer> imagesResourceList = new ArrayList<>();
        imagesResourceList.add(R.drawable.yindao_1);
        imagesResourceList.add(R.drawable.yindao_2);
        imagesResourceList.add(R.drawable.yindao_3);
        flashView.setImageUris(imagesResourceList);
    }

    @OnClick({R.id.tv_zhaoren, R.id.tv_yingpin})
    public void onViewClicked(View view) {
        // tv_zhaoren stores create type 1 and tv_yingpin stores 2 through UserManager; both then
        // start LoginActivity and finish the host activity, so this screen does not stay on the
        // back stack.
        switch (view.getId()) {
            case R.id.tv_zhaoren:
                UserManager.setCreateType(1);
                startActivity(LoginActivity.newIntent(getActivity()));
                getActivity().finish();
                break;
            case R.id.tv_yingpin:
                UserManager.setCreateType(2);
                startActivity(LoginActivity.newIntent(getActivity()));
                getActivity().finish();
                break;
        }
    }
}
