package com.e0575.job.view.keyboard.adpater;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.e0575.job.R;
import com.e0575.job.adapter.base.StyBaseViewHolder;

/**
 * The quick replies. Outside setting mode a tap on a row sends it; in setting mode each row shows
 * its edit, delete and drag handles.
 */
public class CommonWordsAdapter extends BaseItemDraggableAdapter<String, StyBaseViewHolder> {
    private boolean isSetting;

    public CommonWordsAdapter(boolean isSetting) {
        super(R.layout.chat_item_common_word, null);
        this.isSetting = isSetting;
    }

    public void setSetting(boolean setting) {
        isSetting = setting;
    }

    @Override
    protected void convert(StyBaseViewHolder holder, String item) {
        holder.setText(R.id.tv_content, item);
        holder.setVisibility2(R.id.iv_edit, isSetting)
                .setVisibility2(R.id.iv_clear, isSetting)
                .setVisibility2(R.id.iv_xu, isSetting);
        holder.addOnClickListeners(R.id.ll_click, R.id.iv_edit, R.id.iv_clear);
    }
}
