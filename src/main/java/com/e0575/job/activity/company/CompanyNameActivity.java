/*
 * Lets the user enter the full name of their current company and returns it to the caller as JSON.
 * Each non-empty edit sends a match query to the server and shows the returned names in a list
 * below the field. Tapping a suggestion, or pressing Next when the typed text exactly equals one
 * of them, ends the screen with that name. Otherwise Next opens CreateCompanyInfoActivity to
 * collect more details, and its result is forwarded unchanged. The searchKeyword field links the
 * search request to the highlighting done by the adapter.
 */
package com.e0575.job.activity.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.base.StyBaseViewHolder;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.RequestParams;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.net.ResultObserver;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.Result;
import com.e0575.job.bean.setting.AppSetCompany;
import com.e0575.job.bean.user.CreateCompanyInfo;
import com.e0575.job.bean.user.Matchlist;
import com.e0575.job.util.ThemeUtils;
import com.e0575.job.util.ButtonStateUtil;
import com.e0575.job.util.InputFilterUtils;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.view.keyboard.utils.TextWatcherAdapter;
import com.e0575.job.view.recycleview.DividerItemDecoration;
import com.flyco.roundview.RoundTextView;

import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * 公司全称
 */
public class CompanyNameActivity extends BaseActivity {
    /**
     * The caller should start this intent for a result, because the chosen name only comes back
     * through setResult under the extra "data1".
     */
    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext
                , CompanyNameActivity.class);
    }
    @BindView(R.id.left)
    ImageView left;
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
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_next)
    RoundTextView tvNext;
    @BindView(R.id.fl_recyclerview)
    FrameLayout flRecyclerview;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Holds the most recent non-empty match list; its items feed both the suggestion rows and the
     * exact-match check on Next.
     */
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_name);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("公司全称");
        tvDescr.setText("当前就职的公司");
        // When no company settings are cached, the length cap, the "/max" counter and the help
        // text keep their layout defaults. For example, fullNameMaxLength 50 shows "/50" and stops
        // input at 50 characters.
        AppSetCompany appSetCompany = AppConfig.getAppSetCompany();
        if (appSetCompany != null) {
            tvTotal.setText("/" + String.valueOf(appSetCompany.fullNameMaxLength));
            InputFilterUtils.setMaxLength(etName, appSetCompany.fullNameMaxLength);
            tvContent.setText(appSetCompany.fullNameEditPageDescr);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.addItemDecoration(new DividerItemDecoration(getActivity()
                , R.drawable.divider_cc, 0));
        adapter = new MyAdapter();
        adapter.bindToRecyclerView(recyclerview);
        // Tapping a suggestion returns its full name at once and skips the company info screen.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.EmptyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                finishWithData(adapter.getData().get(position).getFullName());
            }
        });

        // Runs on every edit, clearing included, so the counter, the search and the Next state
        // always follow the current text.
        etName.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                tvCount.setText(String.valueOf(etName.getText().length()));
                // Each non-empty edit sends its own request, so typing three characters one by one
                // sends three searches.
                if (etName.getText().length() != 0){
//                  实时返回匹配公司名称数据接口
                    searchCompany(etName.getText().toString());
                }else {
                    // Clearing the field only hides the suggestions; the adapter keeps the items
                    // it already had.
                    flRecyclerview.setVisibility(View.GONE);
                }
                ButtonStateUtil.setEnabled(getActivity(), tvNext, etName.getText().length() != 0);
            }
        });
        // Starts disabled, as the name is empty.
        ButtonStateUtil.setEnabled(getActivity(), tvNext, false);
    }

    /**
     * The keyword most recently sent to the server; bindItem reads it to colour the matching
     * prefix of each row.
     */
    public String searchKeyword;
    public void searchCompany(String keyword){
        if (!TextUtils.isEmpty(keyword)) {
            searchKeyword = keyword;
            // Queries module "company", action "matchlist" with the keyword. The response is
            // handled in doOnNext, and the EmptyObserver subscription only starts the request.
            ApiClient.getInstance().request("company",
                    "matchlist",
                    RequestParams.of("searchKeyword", keyword))
                    .compose(RxSchedulers.applySchedulers())
                    .doOnNext(new ResultObserver(getActivity()) {

                        public void handleResult(@NonNull Result result) throws Exception {
                            // Any status other than "success" leaves the list exactly as it was.
                            if (TextUtils.equals("success", result.status)) {
                                Matchlist matchlist =
                                        JsonUtil.fromJson(result.data, Matchlist.class);
                                // An empty result hides the frame without replacing the adapter
                                // data, so earlier items remain in the adapter.
                                if (matchlist.getList().size() == 0) {
                                    flRecyclerview.setVisibility(View.GONE);
                                }else {
                                    flRecyclerview.setVisibility(View.VISIBLE);
                                    adapter.setNewData(matchlist.getList());
                                }
                            }
                        }
                    }).subscribe(new EmptyObserver());
        }
    }

    @OnClick({R.id.left, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_next:
//              如果与列表搜索到的公司名称相等,选中提交,否则进入下一步填写公司信息
                if (adapter.getData().size() <= 10
                        && adapter.getData().size() > 0) {
                    String companyName = etName.getText().toString();
                    List<Matchlist.ListBean> data = adapter.getData();
                    for (int i = 0;i < data.size();i++) {
                        // Plain case-sensitive equality, so "Blue" does not match "Blue River Co".
                        if (TextUtils.equals(companyName
                                , data.get(i).getFullName())) {
                            finishWithData(companyName);
                            return;
                        }
                    }
                }
                // The typed name goes to the info screen, and request code 206 must match the
                // check in onActivityResult.
                startActivityForResult(CreateCompanyInfoActivity.newIntent(getActivity()
                        , etName.getText().toString()), 206);
                break;
        }
    }

    @Override
    public void finishWithData(String fullName) {
        CreateCompanyInfo info = new CreateCompanyInfo(fullName);
        Intent intent = new Intent();
        intent.putExtra("data1", JsonUtil.toJson(info));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relays the info screen's "data1" as this screen's own result, so the caller gets the
        // same kind of JSON on either path. Any other result leaves this screen open.
        if (requestCode == 206 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("data1", data.getStringExtra("data1"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Suggestion rows built from item_company_name; the adapter starts with no data until a search
     * returns results.
     */
    public class MyAdapter extends BaseRecyclerViewAdapter<Matchlist.ListBean> {
        @Override
        protected void convert(StyBaseViewHolder helper, Matchlist.ListBean item) {
            bindItem(helper, item);
        }

        public MyAdapter() {
            super(R.layout.item_company_name, null);
        }

        protected void bindItem(StyBaseViewHolder holder, Matchlist.ListBean item) {
            TextView tvName = holder.getView(R.id.tv_content);
            // Colours the leading part that equals the keyword. For keyword "Blue" and name "Blue
            // River Co", characters 0 to 4 take the theme colour; names that don't start with the
            // keyword are shown plain.
            if (item.getFullName().startsWith(searchKeyword)) {
                SpannableStringBuilder style=new SpannableStringBuilder(item.getFullName());
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), ThemeUtils.getThemeColor())), 0,searchKeyword.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvName.setText(style);
            }else {
                tvName.setText(item.getFullName());
            }
            setListener(holder);
        }
    }
}
