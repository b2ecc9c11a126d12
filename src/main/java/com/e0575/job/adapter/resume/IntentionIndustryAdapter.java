/*
 * Lists industries with a check image on the right and keeps a capped multi-selection of them.
 * Callers pass a row position to toggleSelection, which looks up the bean in the adapter data,
 * adds or removes it, and rebinds every row. On rebind, bindIndustry redraws each image from
 * selectedItems.
 */
package com.e0575.job.adapter.resume;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.base.StyBaseViewHolder;
import com.e0575.job.bean.setting.AppSetCompany;
import com.e0575.job.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @des: 创建简历填写期望行业
 */

public class IntentionIndustryAdapter extends BaseRecyclerViewAdapter {

    private List<AppSetCompany.IndustryOptionsBean> selectedItems = new ArrayList<>();
    /**
     * Defaults to 0, so nothing can be added until setMaxSelectCount is called.
     */
    private int maxSelectCount; //最多选择的子项


    public IntentionIndustryAdapter() {
        super(R.layout.item_itention_industry, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        bindIndustry((StyBaseViewHolder) holder, (AppSetCompany.IndustryOptionsBean) item);
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    protected void bindIndustry(@NonNull StyBaseViewHolder holder, AppSetCompany.IndustryOptionsBean item) {
        holder.setText(R.id.tv_content, item.getName());
        ImageView imageView = holder.getView(R.id.iv_right);
        // contains uses the bean's equals, so a bean passed in through setSelectedItems shows as
        // checked only if it equals the one in the data list.
        if (selectedItems.contains(item))
            imageView.setImageResource(R.drawable.create_resume_select);
        else
            imageView.setImageResource(R.drawable.create_resume_nuselect);

        setListener(holder);
    }

    public void toggleSelection(int position) {
        AppSetCompany.IndustryOptionsBean item = (AppSetCompany.IndustryOptionsBean) getData().get(position);
        if(selectedItems.contains(item)){
            selectedItems.remove(item);
        }else {
            List<AppSetCompany.IndustryOptionsBean> selectedIndustries = getSelectedItems();
            // With a cap of 2 and two held, a third tap shows 最多选择2个 and leaves the set unchanged;
            // removing is never blocked by the cap.
            if (selectedIndustries.size() >= maxSelectCount) {
                ToastUtil.show("最多选择" + maxSelectCount + "个");
            } else {
                selectedItems.add(item);
            }
        }
        notifyDataSetChanged();

    }

    public void setSelectedItems(List<AppSetCompany.IndustryOptionsBean> selectedItems) {
        // Clears the adapter's own list and copies the given entries into it, rather than keeping
        // the caller's list.
        this.selectedItems.clear();
        this.selectedItems.addAll(selectedItems);
    }

    public List<AppSetCompany.IndustryOptionsBean> getSelectedItems() {
        return selectedItems;
    }
}
