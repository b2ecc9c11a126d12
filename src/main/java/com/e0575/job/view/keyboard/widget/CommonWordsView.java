/*
 * Shows a vertical, drag-reorderable list of saved phrases for the chat keyboard and switches
 * between a normal mode, where tapping a row sends that phrase, and a setting mode, where rows can
 * be deleted or edited. The isSetting flag is the shared state, and set() mirrors it into the
 * bottom button's icon and text, the visibility of ll_set and the adapter. Changes go out through
 * CommonWordsListener together with the adapter's current list, and setData replaces the list
 * wholesale.
 */
package com.e0575.job.view.keyboard.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.e0575.job.R;
import com.e0575.job.adapter.base.StyBaseViewHolder;
import com.e0575.job.view.keyboard.adpater.CommonWordsAdapter;
import com.e0575.job.view.keyboard.interfaces.CommonWordsListener;

import java.util.List;

/**
 * 聊天页面键盘 常用语的view
 */
public class CommonWordsView extends RelativeLayout implements View.OnClickListener {
    protected View view;
    CommonWordsListener commonWordsListener;
    private ImageView iv_ok;
    private TextView tv_ok;
    private LinearLayout ll_set;

    /**
     * The flag starts false, so the view opens in normal mode; only onClick flips it, and set()
     * must follow each flip to keep the buttons and the adapter in step.
     */
    private boolean isSetting = false;

    public CommonWordsView(Context context) {
        this(context, null);
    }

    public CommonWordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.chat_common_word, this);
        init();
    }

    protected void init() {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        iv_ok = (ImageView) view.findViewById(R.id.iv_ok);
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        ll_set = (LinearLayout) view.findViewById(R.id.ll_set);
        FrameLayout fl_ok = (FrameLayout) view.findViewById(R.id.fl_ok);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        fl_ok.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        // The adapter gets the starting flag here, and later changes reach it only through set().
        mAdapter = new CommonWordsAdapter(isSetting);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        // The touch helper drives drag gestures through the callback, and enableDragItem then
        // limits starting a drag to the iv_xu handle, with its false argument meaning a long press
        // does not start one.
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // 开启拖动排序
        mAdapter.enableDragItem(itemTouchHelper, R.id.iv_xu, false);
        // 拖动item 监听
        mAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
                ((StyBaseViewHolder) viewHolder).setVisibility2(R.id.divider_top, true);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
                ((StyBaseViewHolder) viewHolder).setVisibility2(R.id.divider_top, false);
            }

        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.ll_click:

                        // A row tap sends its phrase only in normal mode, and in setting mode it
                        // is ignored.
                        if (!isSetting) {
                            if (commonWordsListener != null) {
                                commonWordsListener.click(mAdapter.getData().get(position));
                            }
                        }
                        break;
                    case R.id.iv_clear:
                        // The row leaves the adapter before CallBack runs, so the listener
                        // receives the list without it.
                        mAdapter.remove(position);
                        if (commonWordsListener != null) {
                            commonWordsListener.CallBack(mAdapter.getData());
                        }
                        break;
                    case R.id.iv_edit:
                        if (commonWordsListener != null) {
                            // Edit hands over the whole list and the index and leaves the change
                            // to the listener, since nothing here updates the row.
                            commonWordsListener.edit(mAdapter.getData(), position);
                        }
                        break;
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * The field is declared after init but assigned inside it, and setData and set() depend on
     * init having run, which the constructor ensures.
     */
    private CommonWordsAdapter mAdapter;

    public void setData(List<String> data) {
        // Replaces every row with the given phrases.
        mAdapter.setNewData(data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_ok:
                // In setting mode this button acts as done, leaving setting mode and reporting the
                // possibly reordered or shortened list through CallBack; in normal mode it asks
                // the listener to add a phrase and passes the current list.
                if (isSetting) {
                    isSetting = !isSetting;
                    set();
                    if (commonWordsListener != null) {
                        commonWordsListener.CallBack(mAdapter.getData());
                    }
                } else {
                    if (commonWordsListener != null) {
                        commonWordsListener.add(mAdapter.getData());
                    }

                }
                break;

            case R.id.ll_set:
                // In practice this only enters setting mode, because set() hides ll_set while
                // isSetting is true.
                isSetting = !isSetting;
                set();
                break;

        }
    }

    private void set() {
        // For example, true gives the complete icon, the "完成" text and a hidden ll_set, while
        // false restores the add icon, "新增常用语" and a visible ll_set.
        if (isSetting) {
            iv_ok.setImageResource(R.drawable.chat_keyboard_complete);
            tv_ok.setText("完成");
            ll_set.setVisibility(GONE);
        } else {
            iv_ok.setImageResource(R.drawable.chat_keyboard_add);
            tv_ok.setText("新增常用语");
            ll_set.setVisibility(VISIBLE);
        }
        mAdapter.setSetting(isSetting);
        // A full rebind is needed so every visible row picks up the new mode.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Every callback null-checks this listener, so null turns off all reporting.
     */
    public void setCommonWordsListener(CommonWordsListener commonWordsListener) {
        this.commonWordsListener = commonWordsListener;
    }
}
