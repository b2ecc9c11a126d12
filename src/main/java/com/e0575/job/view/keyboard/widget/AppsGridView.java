/*
 * Builds a four-column grid of chat attachment actions, each an icon with a label, and turns a tap
 * into a call on the AppsGridListener method chosen by the tapped item's label text. The
 * constructor inflates the layout into this view and then runs init, which fills the adapter and
 * wires the click handler. The listener is supplied later through setAppsGridListener and read
 * only at click time, so taps made before it is set do nothing.
 */
package com.e0575.job.view.keyboard.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.view.keyboard.AppsBean;
import com.e0575.job.view.keyboard.adpater.AppsAdapter;
import com.e0575.job.view.keyboard.interfaces.AppsGridListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击聊天种类 弹出键盘什么
 */
public class AppsGridView extends RelativeLayout {
    protected View view;
    private AppsGridListener appsGridListener;

    public AppsGridView(Context context) {
        this(context, null);
    }

    public AppsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout as a child and returns the root, and
        // init must run after this line because it looks up the RecyclerView inside view.
        view = inflater.inflate(R.layout.chat_view_apps, this);
        init();
    }

    protected void init() {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // With four columns, the two items added below both sit in the first row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        final AppsAdapter mAdapter = new AppsAdapter();
        List<AppsBean> mData = new ArrayList<>();
        // List order sets grid position, and the label text is also the key the click switch
        // matches on, so changing a label changes which callback it reaches.
        mData.add(new AppsBean(R.drawable.chat_keyboard_image, "图片"));
        mData.add(new AppsBean(R.drawable.chat_keyboard_location, "发送地址"));
        mAdapter.setNewData(mData);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Dispatch compares the label string of the item at the tapped position, and a
                // label matching no case falls to default and does nothing.
                switch (mAdapter.getData().get(position).getName()) {
                    case "图片":
                        // Each branch null-checks the listener because it may not have been set
                        // yet.
                        if (appsGridListener != null) {
                            appsGridListener.onClickImage();
                        }
                        break;
                    case "视频面试":
                        if (appsGridListener != null) {
                            appsGridListener.onClickVideo();
                        }
                        break;
                    case "短信通知":
                        if (appsGridListener != null) {
                            appsGridListener.onClickSMS();
                        }
                        break;
                    case "转发牛人":
                        if (appsGridListener != null) {
                            appsGridListener.onClickSuper();
                        }
                        break;
                    case "发送地址":
                        if (appsGridListener != null) {
                            appsGridListener.onClickLocation();
                        }
                        break;
                    case "语音通话":
                        if (appsGridListener != null) {
                            appsGridListener.onClickYuyin();
                        }
                        break;
                    case "语音":
                        if (appsGridListener != null) {
                            appsGridListener.onClickVoice();
                        }
                        break;

                    default:
                        break;

                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

    }

    /**
     * The stored listener is read on every click, so passing null silences all taps.
     */
    public void setAppsGridListener(AppsGridListener appsGridListener) {
        this.appsGridListener = appsGridListener;
    }
}
