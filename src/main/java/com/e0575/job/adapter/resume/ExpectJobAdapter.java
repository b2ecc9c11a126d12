/*
 * Shows job categories as an expandable list in which each expanded row lays out its sub-positions
 * as tags, and keeps a capped multi-selection of those sub-positions. A tag tap only reports the
 * sub-position to OnSubItemSelectListener. The selection changes only through toggleSelection,
 * which calls notifyDataSetChanged so every row rebinds and getView recolours its tags from
 * selectedItems. The cap comes from setMaxSelectCount and should be set before any selecting.
 */
package com.e0575.job.adapter.resume;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.base.StyBaseViewHolder;
import com.e0575.job.bean.setting.AppSetCompany;
import com.e0575.job.thirdparty.flowlayoutlib.FlowLayout;
import com.e0575.job.thirdparty.flowlayoutlib.TagAdapter;
import com.e0575.job.thirdparty.flowlayoutlib.TagFlowLayout;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.ThemeUtils;
import com.e0575.job.util.ToastUtil;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * @des: 创建简历填写期望职位
 */

public class ExpectJobAdapter extends BaseRecyclerViewAdapter {
    public interface OnSubItemSelectListener {
        void onSubItemSelect(AppSetCompany.WorkPositionOptonsBean.SubListBeanX expectJob);
    }

    public OnSubItemSelectListener listener;
    /**
     * Upper bound checked in toggleSelection; left at its default 0, every attempt to add is
     * refused with the toast.
     */
    private int maxSelectCount; //最多选择的子项
    /**
     * Shared by all rows: membership here decides tag colours in getView, and contains relies on
     * the bean's equals to decide what counts as the same sub-position.
     */
    private List<AppSetCompany.WorkPositionOptonsBean.SubListBeanX> selectedItems = new ArrayList<>();


    public ExpectJobAdapter() {
        super(R.layout.item_company_industry, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        bindWorkPosition((StyBaseViewHolder) holder, (AppSetCompany.WorkPositionOptonsBean) item);
    }

    protected void bindWorkPosition(@NonNull StyBaseViewHolder holder, AppSetCompany.WorkPositionOptonsBean item) {
        holder.setText(R.id.tv_title, item.getName());
        holder.setVisibility2(R.id.tf_content, item.isShow);
        holder.setImageResource(R.id.iv_type, item.isShow ? R.drawable.create_commpay_top : R.drawable.create_commpay_bottom);
        // Tags are built only for expanded categories. A fresh TagAdapter is set on each bind,
        // which is how colour changes made after notifyDataSetChanged reach the screen.
        if (item.isShow) {
            final TagFlowLayout tagFlowLayout = holder.getView(R.id.tf_content);
            tagFlowLayout.setAdapter(new TagAdapter<AppSetCompany.WorkPositionOptonsBean.SubListBeanX>(item.getSubList()) {
                @Override
                public View getView(FlowLayout parent, int position, AppSetCompany.WorkPositionOptonsBean.SubListBeanX subjob) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_company_industry_flow,
                            tagFlowLayout, false);
                    RoundTextView tv_content = (RoundTextView) view.findViewById(R.id.tv_content);
                    tv_content.setText(subjob.getName());
                    RoundViewDelegate delegate = tv_content.getDelegate();

                    // Selected sub-positions take the theme colour for both stroke and text; all
                    // others get the grey stroke and text colours.
                    if(selectedItems.contains(subjob)){
                        int themeColor = ColorUtils.getColor(mContext, ThemeUtils.getThemeColor());
                        delegate.setStrokeColor(themeColor);
                        tv_content.setTextColor(themeColor);
                    }else{
                        delegate.setStrokeColor(ColorUtils.getColor(mContext, R.color.color_dd));
                        tv_content.setTextColor(ColorUtils.getColor(mContext, R.color.color_66));
                    }

                    return view;
                }
            });
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    return true;
                }
            });
            tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnTagSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet, int clickPosition) {
                    // clickPosition indexes the same sub-list the tag adapter was built from, so
                    // tapping the third tag reports item.getSubList().get(2).
                    if (listener != null)
                        listener.onSubItemSelect(item.getSubList().get(clickPosition));
                }

                @Override
                public boolean isSelectable() {
                    return true;
                }
            });

        }
        setListener(holder);
    }

    public void setOnSubItemSelectListener(OnSubItemSelectListener listener) {
        this.listener = listener;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void toggleSelection(AppSetCompany.WorkPositionOptonsBean.SubListBeanX expectJob) {
        // A tap on a selected sub-position removes it regardless of the cap. A new one is added
        // only while fewer than maxSelectCount are held: with a cap of 3 and three held, a fourth
        // tap shows 最多选择3个 and nothing changes.
        if (selectedItems.contains(expectJob)) {
            selectedItems.remove(expectJob);
        } else {
            List<AppSetCompany.WorkPositionOptonsBean.SubListBeanX> selectedIndustries = getSelectedItems();
            if (selectedIndustries.size() >= maxSelectCount) {
                ToastUtil.show("最多选择" + maxSelectCount + "个");
            } else {
                selectedItems.add(expectJob);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy, so changes made by the caller alter what the
     * adapter shows as selected.
     */
    public List<AppSetCompany.WorkPositionOptonsBean.SubListBeanX> getSelectedItems() {
        return selectedItems;
    }
}
