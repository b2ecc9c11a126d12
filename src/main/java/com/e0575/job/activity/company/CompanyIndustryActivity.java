/*
 * Lets the user pick one industry from a two-level list and returns the choice to the caller.
 * loadData reads the JSON saved under "channelOptions" in shared settings, parses it into channel
 * beans and hands them to the adapter. Tapping a top-level row toggles its expanded flag.
 * Selecting a sub-item serialises that sub-item bean to JSON under "data1", sets RESULT_OK and
 * finishes. initListViews and loadData are overrides of BaseListActivity, and initRecyclerView
 * receives the bound list once it is configured.
 */
package com.e0575.job.activity.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.user.CompanyIndustryAdapter;
import com.e0575.job.base.BaseListActivity;
import com.e0575.job.bean.setting.AppSetCompany;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.SpUtil;
import com.e0575.job.util.UserManager;

import java.util.List;

/**
 * 所在行业
 */
public class CompanyIndustryActivity extends BaseListActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, CompanyIndustryActivity.class);
    }

    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_descr)
    TextView tvDescr;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_industry);
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews() {
        tvTitle.setText("所在行业");
        tvDescr.setText("请选择行业 , 最多选一个");

        // The list takes no focus and does not take part in nested scrolling.
        recyclerview.setFocusable(false);
        recyclerview.setFocusableInTouchMode(false);
        recyclerview.setNestedScrollingEnabled(false);

        // This is called only after binding and the focus and scroll settings, since it is handed
        // the bound RecyclerView.
        initRecyclerView(recyclerview);
    }


    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }


    @Override
    protected void initListViews() {
        // The base class declares adapter with a general type, so the cast is needed to attach the
        // industry-specific selection listener.
        adapter = new CompanyIndustryAdapter();
        ((CompanyIndustryAdapter) adapter).setOnIndustrySelectListener(new CompanyIndustryAdapter.OnIndustrySelectListener() {
            @Override
            public void onIndustrySelect(AppSetCompany.ChannelOptionsBean.SubListBean mIndustryChoicesBean) {
                Intent intent = new Intent();
                // The caller reads the chosen sub-item back as a JSON string under "data1".
                intent.putExtra("data1", JsonUtil.toJson(mIndustryChoicesBean));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }

            @Override
            public void onItemClick(View view, int position) {
                // The cast relies on loadData filling the adapter only with ChannelOptionsBean
                // items.
                AppSetCompany.ChannelOptionsBean mIndustryChoicesBean = (AppSetCompany.ChannelOptionsBean) adapter.getData().get(position);
                // Flipping isShow and then calling notifyItemChanged redraws just that row; a tap
                // on row 2 rebinds only row 2.
                mIndustryChoicesBean.isShow = !mIndustryChoicesBean.isShow;
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void loadData() {
        // An empty string is the fallback when nothing has been saved under this key.
        String json = SpUtil.getString(UserManager.getAppContext(), "channelOptions", "");
        List<AppSetCompany.ChannelOptionsBean> mIndustryChoicesBeans = JsonUtil.parseList(json, AppSetCompany.ChannelOptionsBean.class);
        // setNewData replaces whatever the adapter held before.
        adapter.setNewData(mIndustryChoicesBeans);
    }


}
