/*
 * Lets the user type a position name, or pick one from suggestions drawn from a locally cached
 * list of position options. Callers build the launch intent with newIntent; onCreate reads its two
 * extras back in initViews, then loadData parses the cached options. After that, each text change
 * updates the character counter, the enabled state of the right-hand button, and the suggestion
 * list built by searchPositions. Both the right-hand button and a tapped suggestion finish through
 * finishWithData. The type read once from the intent decides the title, the length limit and what
 * the rows show.
 */
package com.e0575.job.activity.job;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.base.StyBaseViewHolder;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.setting.AppSetCompany;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.ButtonStateUtil;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.InputFilterUtils;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.KeyboardUtils;
import com.e0575.job.util.SpUtil;
import com.e0575.job.util.UserManager;
import com.e0575.job.view.keyboard.utils.TextWatcherAdapter;
import com.e0575.job.view.recycleview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class JobNameActivity extends BaseActivity {
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_descr)
    TextView tvDescr;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private BaseRecyclerViewAdapter adapter;
    /**
     * Read from extra "0". Only 0 sets the title, hint and length limit and enables suggestion
     * taps; any other value leaves those at their layout defaults and makes suggestion rows blank.
     */
    private int type;
    private String initialName;
    /**
     * Two-level option tree parsed in loadData; searchPositions walks only the second level, the
     * sub list of each entry.
     */
    private List<AppSetCompany.WorkPositionOptonsBean> workPositions;

    /**
     * Extras are keyed "0" and "1", and initViews reads them back by the same keys, so both sides
     * must change together. A missing type extra reads as 0.
     */
    public static Intent newIntent(Context context, int type, String initialName) {
        Intent intent = new Intent(context, JobNameActivity.class);
        intent.putExtra("0", type);
        intent.putExtra("1", initialName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_name);
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    private void initViews() {
        type = getIntent().getIntExtra("0", 0);
        initialName = getIntent().getStringExtra("1");

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");

        if (type == 0) {
            tvTitle.setText("职位名称");
            etName.setHint("请输入职位名称");

            String jobExplainStr = AppConfig.getJobNameDescription();
            if (!TextUtils.isEmpty(jobExplainStr)) {
                tvDescr.setText(jobExplainStr);
            }
            // Counter suffix: a max length of 20 shows "/20" beside the live count, and the same
            // limit caps typing through an input filter.
            tvTotal.setText("/" + AppConfig.getJobNameMaxLength());
            InputFilterUtils.setMaxLength(etName, AppConfig.getJobNameMaxLength());
        } else if (type == 1) {

        }

        // The initial text is set before the watcher below is attached, so searchPositions does
        // not run here while workPositions is still unparsed.
        if (!TextUtils.isEmpty(initialName)) {
            etName.setText(initialName);
            etName.setSelection(etName.getText().length());
            // The count is filled in by hand because the watcher that normally updates it is not
            // yet attached.
            tvCount.setText(String.valueOf(etName.getText().length()));
        }

        // Stays hidden until a non-empty search has at least one match.
        recyclerview.setVisibility(View.GONE);
        recyclerview.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        recyclerview.addItemDecoration(new DividerItemDecoration(this.getActivity(), R.drawable.divider_cc, ColorUtils.dp2px(12f)));
        adapter = new MyAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.EmptyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                if (type == 0) {
                    // The cast matches what searchPositions puts in the adapter; position indexes
                    // the current match list.
                    AppSetCompany.WorkPositionOptonsBean.SubListBeanX bean = (AppSetCompany.WorkPositionOptonsBean.SubListBeanX) adapter.getData().get(position);
                    finishWithData(bean.getName());
                }
            }
        });
        adapter.bindToRecyclerView(recyclerview);

        etName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                tvCount.setText(String.valueOf(etName.getText().length()));
                ButtonStateUtil.setEnabled(getActivity(), tvRight, etName.getText().length() != 0);

                // Clearing the field hides the list directly, because searchPositions returns
                // early on empty text and would leave the old matches showing.
                if (etName.getText().length() != 0) {
                    searchPositions(etName.getText().toString());
                } else {
                    recyclerview.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadData() {
        // Options cached under "workPositionOptons", read as an empty string when nothing is
        // stored.
        String json = SpUtil.getString(UserManager.getAppContext(), "workPositionOptons", "");
        workPositions = JsonUtil.parseList(json, AppSetCompany.WorkPositionOptonsBean.class);

        // Focus and the soft keyboard are requested 200 ms later through the field's message queue
        // rather than directly during onCreate.
        etName.postDelayed(new Runnable() {
            @Override
            public void run() {
                etName.setFocusable(true);
                etName.setFocusableInTouchMode(true);
                etName.requestFocus();
                KeyboardUtils.showKeyboard(getActivity(), etName);
            }
        }, 200);

        // The starting button state comes from the restored name, so the button is disabled when
        // the screen opens with no name.
        ButtonStateUtil.setEnabled(getActivity(), tvRight, etName.getText().length() != 0);
    }

    /**
     * Case-sensitive substring match over every sub entry of every group, kept in tree order. For
     * example, "ab" keeps "abc" and "cab" but not "Abc", and a name present in two groups is
     * listed twice. No match hides the list without clearing the adapter.
     */
    public void searchPositions(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<AppSetCompany.WorkPositionOptonsBean.SubListBeanX> data = new ArrayList<>();
        for (int i = 0; i < workPositions.size(); i++) {
            List<AppSetCompany.WorkPositionOptonsBean.SubListBeanX> subList = workPositions.get(i).getSubList();
            for (int j = 0; j < subList.size(); j++) {
                if (subList.get(j).getName().contains(keyword)) {
                    data.add(subList.get(j));
                }
            }
        }

        if (data.size() == 0) {
            recyclerview.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            adapter.setNewData(data);
        }
    }


    @OnClick({R.id.left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_right:
                // Repeats the button's enabled rule, so empty text leaves the screen open.
                if (etName.getText().length() != 0) {
                    finishWithData(etName.getText().toString());
                }
                break;
        }
    }


    /**
     * Rows use the item_resume_school layout and start with no data until searchPositions supplies
     * matches.
     */
    public class MyAdapter extends BaseRecyclerViewAdapter {

        public MyAdapter() {
            super(R.layout.item_resume_school, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem((StyBaseViewHolder) helper, (AppSetCompany.WorkPositionOptonsBean.SubListBeanX) item);
        }

        protected void bindItem(StyBaseViewHolder helper, AppSetCompany.WorkPositionOptonsBean.SubListBeanX bean) {
            ((TextView) helper.getView(R.id.tv_content)).setText(type == 0 ? bean.getName() : "");
            setListener(helper);
        }
    }
}
