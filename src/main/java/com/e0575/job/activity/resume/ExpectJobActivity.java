/*
 * Lets the user pick up to a configured number of expected positions from a two-level list and
 * returns the choice to the caller. Groups come from JSON cached in SharedPreferences under
 * "workPositionOptons". Tapping a group toggles its isShow flag to expand or collapse it. Tapping
 * a sub item toggles its selection in ExpectJobAdapter and refreshes the selected count. Saving
 * joins the selected values and names into two comma-separated strings and finishes with both.
 */
package com.e0575.job.activity.resume;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.resume.ExpectJobAdapter;
import com.e0575.job.base.BaseListActivity;
import com.e0575.job.bean.setting.AppSetCompany;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.SpUtil;
import com.e0575.job.util.UserManager;

import java.util.List;

/**
 * 期望职位
 */
public class ExpectJobActivity extends BaseListActivity {

    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_descr)
    TextView tvDescr;
    @BindView(R.id.tv_top_bottom_title_count)
    TextView tvTopBottomTitleCount;
    @BindView(R.id.tv_top_bottom_title_total)
    TextView tvTopBottomTitleTotal;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    /**
     * Selection limit read from AppConfig, shown in the description and the counter and handed to
     * the adapter.
     */
    private int maxCount;

    public static Intent createIntent(Context context) {
        return new Intent(context, ExpectJobActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_industry);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("期望职位");
        // Must be assigned before the adapter receives it in initListViews; an unassigned int
        // would pass 0 as the limit.
        maxCount = AppConfig.getExpectJobMaxCount();
        tvDescr.setText("请选择期望职位 , 最多" + maxCount + "个");
        tvTopBottomTitleTotal.setText("/" + maxCount);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        llRight.setVisibility(View.VISIBLE);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setFocusable(false);
        recyclerview.setFocusableInTouchMode(false);
        initRecyclerView(recyclerview);
    }

    @OnClick({R.id.left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_right:
                // The cast is needed to reach the selection methods of ExpectJobAdapter through
                // the inherited adapter field.
                List<AppSetCompany.WorkPositionOptonsBean.SubListBeanX> subListBeanXes = ((ExpectJobAdapter) adapter).getSelectedItems();
                StringBuilder arrayListValue = new StringBuilder();
                StringBuilder arrayListName = new StringBuilder();
                // Separators go between items only: selected values a, b, c give "a,b,c", a single
                // item gives no comma, and no selection gives two empty strings.
                for (int i = 0; i < subListBeanXes.size(); i++) {
                    arrayListValue.append(subListBeanXes.get(i).getValue());
                    arrayListName.append(subListBeanXes.get(i).getName());
                    if (i != subListBeanXes.size() - 1) {
                        arrayListValue.append(",");
                        arrayListName.append(",");
                    }
                }
                // Values come first and names second; the caller must read them in that order.
                finishWithTwoData(arrayListValue.toString(), arrayListName.toString());
                break;
        }
    }

    @Override
    protected void initListViews() {
        adapter = new ExpectJobAdapter();
        ((ExpectJobAdapter) adapter).setMaxSelectCount(maxCount);
        ((ExpectJobAdapter) adapter).setOnSubItemSelectListener(new ExpectJobAdapter.OnSubItemSelectListener() {
            @Override
            public void onSubItemSelect(AppSetCompany.WorkPositionOptonsBean.SubListBeanX item) {
                ((ExpectJobAdapter) adapter).toggleSelection(item);
                tvTopBottomTitleCount.setText(((ExpectJobAdapter) adapter).getSelectedItems().size() + "");
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, int position) {
                List<AppSetCompany.WorkPositionOptonsBean> data = (List<AppSetCompany.WorkPositionOptonsBean>) adapter.getData();
                AppSetCompany.WorkPositionOptonsBean workPositionOptonsBean = data.get(position);
                // Expanding or collapsing redraws only the tapped group row.
                workPositionOptonsBean.isShow = !workPositionOptonsBean.isShow;
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void loadData() {
        // Options are read from the local cache rather than the network, so the list reflects
        // whatever was last stored under that key.
        List<AppSetCompany.WorkPositionOptonsBean> propertyList = JsonUtil.parseList(SpUtil.getString(UserManager.getAppContext(), "workPositionOptons", ""), AppSetCompany.WorkPositionOptonsBean.class);
        adapter.setNewData(propertyList);
    }
}
