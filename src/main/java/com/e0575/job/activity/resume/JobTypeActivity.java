/*
 * Lists job position types, grouped by category, from a JSON list cached in shared preferences and
 * hands the chosen type back to the caller as JSON. newIntent passes a mode; in mode 0 each group
 * gets an extra custom entry whose selection opens a dialog, and the text entered there arrives
 * through onCallback. Tapping a group row toggles whether it is expanded, while choosing a
 * sub-item finishes the activity with RESULT_OK and the serialized item under "data1", the key
 * onCallback also uses.
 */
package com.e0575.job.activity.resume;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.resume.JobTypeAdapter;
import com.e0575.job.base.BaseActivityCallbacks;
import com.e0575.job.base.BaseListActivity;
import com.e0575.job.bean.setting.AppSetCompany;
import com.e0575.job.fragment.dialog.AddSkillTagDialog;
import com.e0575.job.util.SpUtil;
import com.e0575.job.util.UserManager;
import com.e0575.job.util.JsonUtil;

import java.util.List;

/**
 * 功 能: 职位类型
 */
public class JobTypeActivity extends BaseListActivity implements BaseActivityCallbacks.CodeCallback {
    /**
     * Serves both as the name of the appended custom entries and as the value onJobTypeSelect
     * compares against, so the two uses stay in step.
     */
    public static final String customTypeLabel = "[自定义]";
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_descr)
    TextView tvDescr;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Read from extra "0"; a caller that sets no mode gets 0, which turns on the custom entries.
     */
    private int mode;

    public static Intent newIntent(Context context, int mode) {
        Intent intent = new Intent(context, JobTypeActivity.class);
        intent.putExtra("0", mode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_industry);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mode = getIntent().getIntExtra("0", 0);

        tvTitle.setText("职位类型");
        tvDescr.setText("请选择职位类型");

        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setFocusable(false);
        recyclerview.setFocusableInTouchMode(false);
        initRecyclerView(recyclerview);
    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initListViews() {
        adapter = new JobTypeAdapter();
        ((JobTypeAdapter) adapter).setOnJobTypeSelectListener(new JobTypeAdapter.OnJobTypeSelectListener() {
            @Override
            public void onJobTypeSelect(AppSetCompany.WorkPositionOptonsBean.SubListBeanX data) {
                if (TextUtils.equals(data.getName(), customTypeLabel)) {
                    // No result is set on this path; the activity stays open until onCallback
                    // receives the typed value.
                    AddSkillTagDialog.show(getActivity(), 1);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data1", JsonUtil.toJson(data));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions index the group list, so the item is cast to the group bean; flipping
                // isShow and calling notifyItemChanged redraws only that row in its new expanded
                // or collapsed state.
                AppSetCompany.WorkPositionOptonsBean currentBean = (AppSetCompany.WorkPositionOptonsBean) adapter.getData().get(position);
                currentBean.isShow = !currentBean.isShow;
                adapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
    }

    @Override
    protected void loadData() {
        // When the preference is missing, an empty string is passed to the parser.
        String json = SpUtil.getString(UserManager.getAppContext(), "workPositionOptons", "");
        List<AppSetCompany.WorkPositionOptonsBean> list = JsonUtil.parseList(json, AppSetCompany.WorkPositionOptonsBean.class);
        if (mode == 0) {
            // mode 0 lets the user enter a custom type in every group
            for (int i = 0; i < list.size(); i++) {
                // Appended to each group's own sublist, so three groups receive three custom
                // entries, one at the end of each.
                list.get(i).getSubList().add(new AppSetCompany.WorkPositionOptonsBean.SubListBeanX(customTypeLabel));
            }
        }
        adapter.setNewData(list);
    }

    @Override
    public void onCallback(String customType) {
        Intent intent = new Intent();
        // The typed text fills both constructor arguments, so the caller parses the same bean type
        // it gets from a normal pick.
        AppSetCompany.WorkPositionOptonsBean.SubListBeanX subListBeanX = new AppSetCompany.WorkPositionOptonsBean.SubListBeanX(customType, customType);
        intent.putExtra("data1", JsonUtil.toJson(subListBeanX));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
