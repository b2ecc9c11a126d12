/*
 * Lets the user pick industries from a list, with a cap on how many can be selected, and returns
 * the picks to the caller. The launch mode chooses the heading and the cap: mode 0 uses the
 * intention-industry limit and mode 1 uses the own-industry limit. The list options are parsed
 * from the JSON stored in shared preferences under "industryOptions". In mode 1, values passed in
 * from the caller are matched against those options and pre-selected. Tapping an item toggles it
 * and refreshes the selected-count label. Save joins the selected values and names into two
 * comma-separated strings, which finishWithTwoData receives.
 */
package com.e0575.job.activity.resume;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.resume.IntentionIndustryAdapter;
import com.e0575.job.base.BaseListActivity;
import com.e0575.job.bean.setting.AppSetCompany;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.SpUtil;
import com.e0575.job.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class IntentionIndustryJobActivity extends BaseListActivity {

    /**
     * Stores the mode under the extra key "0". No pre-selection is passed, so the list opens with
     * nothing selected.
     */
    public static Intent getStartIntent(Context context, int mode) {
        Intent intent = new Intent(context, IntentionIndustryJobActivity.class);
        intent.putExtra("0",mode);
        return intent;
    }

    /**
     * Also stores comma-separated option values under key "1". loadData reads them only when the
     * mode is 1.
     */
    public static Intent getStartIntent(Context context, int mode, String selectedValues) {
        Intent intent = new Intent(context, IntentionIndustryJobActivity.class);
        intent.putExtra("0",mode);
        intent.putExtra("1",selectedValues);
        return intent;
    }

    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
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
    /**
     * Read from extra "0", defaulting to 0. Modes 0 and 1 each set a title and a cap. Any other
     * value leaves maxCount at 0 and keeps the layout's default title.
     */
    private int mode;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intention_industry_job);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mode = getIntent().getIntExtra("0",0);
        if (mode == 0) {
            tvTitle.setText("意向行业");
            maxCount = AppConfig.getMaxIntentionIndustryCount();
        }else if (mode==1){
            tvTitle.setText("所属行业");
            maxCount = AppConfig.getMaxOwnIndustryCount();
        }
        // With a cap of 3, the description ends in "最多3个" and the total label shows "/3".
        // tvTopBottomTitleCount supplies the number in front of it.
        tvDescr.setText("请选择行业 , 最多" + maxCount+"个");
        tvTopBottomTitleTotal.setText("/" + maxCount);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        llRight.setVisibility(View.VISIBLE);

        // Keeps the list from scrolling on its own and from taking focus, so the enclosing layout
        // drives scrolling.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setFocusable(false);
        recyclerview.setFocusableInTouchMode(false);

        initRecyclerView(recyclerview);
    }

    @Override
    protected void initListViews() {
        // The adapter is given maxCount, so the cap must already be assigned by initViews when
        // this runs.
        adapter = new IntentionIndustryAdapter();
        ((IntentionIndustryAdapter) adapter).setMaxSelectCount(maxCount);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ((IntentionIndustryAdapter) adapter).toggleSelection(position);
                // Recounts from the adapter after every toggle, so the label matches whatever
                // toggleSelection accepted or refused.
                tvTopBottomTitleCount.setText(String.valueOf(((IntentionIndustryAdapter) adapter).getSelectedItems().size()));
            }

            @Override
            public boolean onItemLongClick(View v, int position) {
                return false;
            }
        });
    }

    @Override
    protected void loadData() {
        // Falls back to an empty string when no options have been stored under this key.
        String json = SpUtil.getString(UserManager.getAppContext(), "industryOptions", "");
        List<AppSetCompany.IndustryOptionsBean> industryOptions = JsonUtil.parseList(json, AppSetCompany.IndustryOptionsBean.class);
        adapter.setNewData(industryOptions);

        if (mode == 1){
            maxCount = AppConfig.getMaxOwnIndustryCount();

            // Comma-separated values of the industries selected before
            String selectedValues = getIntent().getStringExtra("1");
            if (!TextUtils.isEmpty(selectedValues)){

                // Each id takes the first option whose value equals it, and ids with no match are
                // dropped. For example, "3,7" against options valued 1 to 10 gives two beans, in
                // that order. A repeated id is added twice.
                String[] ids = selectedValues.split(",");
                List<AppSetCompany.IndustryOptionsBean> industryOptionsBeans = new ArrayList<>();
                for (int i = 0; i < ids.length; i++) {
                    for (int j = 0; j < industryOptions.size(); j++) {
                        if (TextUtils.equals(ids[i],industryOptions.get(j).getValue())){
                            industryOptionsBeans.add(industryOptions.get(j));
                            break;
                        }
                    }
                }

                ((IntentionIndustryAdapter) adapter).setSelectedItems(industryOptionsBeans);
                // Shows the pre-selected count at once, so the label is right before any tap.
                tvTopBottomTitleCount.setText(String.valueOf(((IntentionIndustryAdapter) adapter).getSelectedItems().size()));

            }
        }

    }

    @OnClick({R.id.left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_right:
                // For two picks with values "3" and "7" and names "A" and "B", the loop yields
                // "3,7" and "A,B". A separator goes only between items, never after the last one.
                List<AppSetCompany.IndustryOptionsBean> selectedItems = ((IntentionIndustryAdapter) adapter).getSelectedItems();
                StringBuilder ids = new StringBuilder();
                StringBuilder names = new StringBuilder();
                for (int i = 0; i < selectedItems.size(); i++) {
                    ids.append(selectedItems.get(i).getValue());
                    names.append(selectedItems.get(i).getName());
                    if (i != selectedItems.size() - 1) {
                        ids.append(",");
                        names.append(",");
                    }
                }
                // With nothing selected, both strings are empty and still get returned.
                finishWithTwoData(ids.toString(), names.toString());
                break;
        }
    }


}
