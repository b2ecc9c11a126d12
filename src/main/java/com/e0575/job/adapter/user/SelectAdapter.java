/*
 * Lists sites for selection in a multi-type list, where each Site.ListBean's own getType value
 * chooses between the registered site row and head row layouts. Each row shows the site's name,
 * prefixed by its area when one is present.
 */
package com.e0575.job.adapter.user;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseMultiItemAdapter;
import com.e0575.job.adapter.base.StyBaseViewHolder;
import com.e0575.job.bean.user.Site;

public class SelectAdapter extends BaseMultiItemAdapter {

    @Override
    protected int getItemType(Object item) {
        return resolveItemType((Site.ListBean) item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        bindSite((StyBaseViewHolder)holder,(Site.ListBean) item);
    }

    public SelectAdapter() {
        super(null);
        addItemType(new int[]{R.layout.item_select_site, R.layout.item_select_site_head});
    }

    protected int resolveItemType(Site.ListBean item) {
        return item.getType();
    }

    protected void bindSite(@NonNull StyBaseViewHolder holder, Site.ListBean item) {
        holder.setVisibility2(R.id.divider_10_ee, holder.getPosition() == 0);
        // With area A and name B the text is "A - B"; a null or empty area gives just "B".
        holder.setText(R.id.tv_content, !TextUtils.isEmpty(item.getArea())?item.getArea()+" - "+item.getName():item.getName());
        setListener(holder);
    }
}
