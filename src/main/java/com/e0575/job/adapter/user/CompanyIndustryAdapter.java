/*
 * Shows company channel categories as an expandable list, with each expanded row laying out its
 * second-level industries as tags. Tapping a tag passes the matching SubListBean to
 * OnIndustrySelectListener. The adapter keeps no selection and draws every tag the same way.
 */
package com.e0575.job.adapter.user;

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
import com.flyco.roundview.RoundTextView;

import java.util.Set;

/**
 * @des: 完善企业信息二级行业cell
 */

public class CompanyIndustryAdapter extends BaseRecyclerViewAdapter {
    public interface OnIndustrySelectListener{
        void onIndustrySelect(AppSetCompany.ChannelOptionsBean.SubListBean industry);
    }
    /**
     * Public, and set through setOnIndustrySelectListener; while it is null, taps are dropped.
     */
    public OnIndustrySelectListener listener;
    public CompanyIndustryAdapter() {
        super(R.layout.item_company_industry, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        // The casts assume ChannelOptionsBean items and StyBaseViewHolder holders; other types
        // throw ClassCastException.
        bindChannel((StyBaseViewHolder) holder, (AppSetCompany.ChannelOptionsBean) item);
    }

    protected void bindChannel(@NonNull StyBaseViewHolder holder, AppSetCompany.ChannelOptionsBean item) {
        holder.setText(R.id.tv_title, item.name);
        // isShow drives three things together: whether the tag area is visible, the arrow image
        // (top when expanded, bottom when collapsed), and whether tags are built at all.
        holder.setVisibility2(R.id.tf_content,item.isShow);
        holder.setImageResource(R.id.iv_type,item.isShow?R.drawable.create_commpay_top:R.drawable.create_commpay_bottom);
        if(item.isShow){
            final TagFlowLayout tagFlowLayout = holder.getView(R.id.tf_content);
            // A new TagAdapter over item.subList is set on every bind of an expanded row, reading
            // the list through the field directly.
            tagFlowLayout.setAdapter(new TagAdapter<AppSetCompany.ChannelOptionsBean.SubListBean>(item.subList) {
                @Override
                public View getView(FlowLayout parent, int position, AppSetCompany.ChannelOptionsBean.SubListBean subjob) {
                    // Passing attachToRoot false lets the flow layout's layout params apply
                    // without adding the view; the view is returned to the tag layout instead.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_company_industry_flow,
                            tagFlowLayout, false);
                    RoundTextView tv_content = (RoundTextView) view.findViewById(R.id.tv_content);
                    tv_content.setText(subjob.name);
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
                public void onSelected(Set<Integer> selectPosSet,int clickPosition) {
                    // clickPosition is an index into item.subList, so tapping the third tag
                    // reports subList.get(2).
                    if(listener != null)
                        listener.onIndustrySelect(item.subList.get(clickPosition));
                }

                @Override
                public boolean isSelectable() {
                    return true;
                }
            });

        }
        setListener(holder);
    }

    public void setOnIndustrySelectListener(OnIndustrySelectListener listener){
        this.listener  = listener;
    }
}
