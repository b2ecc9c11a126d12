/*
 * Shows job categories as an expandable list whose expanded rows lay out sub-positions as tags,
 * with an entry named [自定义] drawn as a themed custom-entry tag. Tapping any tag, the custom one
 * included, hands the matching sub-position to OnJobTypeSelectListener. No selection state is kept
 * here, so tags are never recoloured after a tap.
 */
package com.e0575.job.adapter.resume;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundViewDelegate;

import java.util.Set;

/**
 * @des: 创建简历填写期望职位--职位类别选择
 */

public class JobTypeAdapter extends BaseRecyclerViewAdapter {
    public interface OnJobTypeSelectListener {
        void onJobTypeSelect(AppSetCompany.WorkPositionOptonsBean.SubListBeanX expectJob);
    }

    /**
     * Null until setOnJobTypeSelectListener is called; while it is null, tag taps are ignored.
     */
    public OnJobTypeSelectListener listener;

    public JobTypeAdapter() {
        super(R.layout.item_company_industry, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        bindJobType((StyBaseViewHolder) holder, (AppSetCompany.WorkPositionOptonsBean) item);
    }

    protected void bindJobType(@NonNull StyBaseViewHolder holder, AppSetCompany.WorkPositionOptonsBean item) {
        holder.setText(R.id.tv_title, item.getName());
        holder.setVisibility2(R.id.tf_content, item.isShow);
        holder.setImageResource(R.id.iv_type, item.isShow ? R.drawable.create_commpay_top : R.drawable.create_commpay_bottom);
        // Only an expanded category gets its tags built, and the tag adapter is rebuilt on every
        // bind of an expanded row.
        if (item.isShow) {
            final TagFlowLayout tagFlowLayout = holder.getView(R.id.tf_content);
            tagFlowLayout.setAdapter(new TagAdapter<AppSetCompany.WorkPositionOptonsBean.SubListBeanX>(item.getSubList()) {
                @Override
                public View getView(FlowLayout parent, int position, AppSetCompany.WorkPositionOptonsBean.SubListBeanX subjob) {
                    View view = null;
                    // An entry named exactly [自定义] uses the item_job_type_add layout and shows the
                    // label 自定义 without brackets. It takes the theme colour on its text and on the
                    // stroke of the ll_bg container's delegate, not on the text view.
                    if (TextUtils.equals(subjob.getName(), "[自定义]")) {
                        view = LayoutInflater.from(mContext).inflate(R.layout.item_job_type_add,
                                tagFlowLayout, false);
                        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                        RoundLinearLayout ll_bg = (RoundLinearLayout)view.findViewById(R.id.ll_bg);
                        RoundViewDelegate delegate = ll_bg.getDelegate();
                        tv_content.setText("自定义");
                        int themeColor = ColorUtils.getColor(mContext, ThemeUtils.getThemeColor());
                        delegate.setStrokeColor(themeColor);
                        tv_content.setTextColor(themeColor);



                    } else {
                        // Every other sub-position uses the plain flow layout with its name and
                        // that layout's own colours.
                        view = LayoutInflater.from(mContext).inflate(R.layout.item_company_industry_flow,
                                tagFlowLayout, false);
                        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                        tv_content.setText(subjob.getName());
                    }

                    return view;
                }
            });
            // The click callback only returns true for every tag; reporting is done by the
            // selection callback below.
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    return true;
                }
            });
            tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnTagSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet, int clickPosition) {
                    // The clicked position indexes the same sub-list the tags came from, so the
                    // custom entry reaches the listener as the bean named [自定义].
                    if (listener != null)
                        listener.onJobTypeSelect(item.getSubList().get(clickPosition));
                }

                @Override
                public boolean isSelectable() {
                    return true;
                }
            });

        }
        setListener(holder);
    }

    public void setOnJobTypeSelectListener(OnJobTypeSelectListener listener) {
        this.listener = listener;
    }
}
