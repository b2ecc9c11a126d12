/*
 * Lets the user enter a school, major or company name, depending on the search type passed in,
 * while suggesting server matches as they type. Each text change sends the current text to
 * `search`, which fills `MyAdapter` with the returned `Matchlist` entries. The entry text is also
 * stored in `keyword`, so that `MyAdapter` can highlight it. `searchType` is read once in
 * `initViews`. It then decides the label, the length limit, the request parameters and which
 * `ListBean` field is shown and returned. Both tapping a suggestion and pressing save end in
 * `finishWithData`, which returns the text as `RESULT_OK` with extra `"data1"`.
 */
package com.e0575.job.activity.resume;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.adapter.base.BaseRecyclerViewAdapter;
import com.e0575.job.adapter.base.StyBaseViewHolder;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.EmptyObserver;
import com.e0575.job.net.RequestParams;
import com.e0575.job.net.ResultObserver;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.Result;
import com.e0575.job.bean.setting.AppSetCompany;
import com.e0575.job.bean.user.Matchlist;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.ButtonStateUtil;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.InputFilterUtils;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.KeyboardUtils;
import com.e0575.job.util.ThemeUtils;
import com.e0575.job.view.keyboard.utils.TextWatcherAdapter;
import com.e0575.job.view.recycleview.DividerItemDecoration;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;

public class ResumeSchoolActivity extends BaseActivity {
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Set from intent extra `"0"` in `initViews`. It is read again by `search`, the item click
     * listener and `MyAdapter`, so all three agree on the endpoint and on the `ListBean` field
     * used.
     */
    private int searchType;
    /**
     * Created in `initViews` and bound to `recyclerview`. `search` replaces its data each time a
     * non-empty match list arrives.
     */
    private BaseRecyclerViewAdapter adapter;
    /**
     * Optional prefill text from extra `"1"`. A non-empty value is put into the field and searched
     * at once.
     */
    private String initialText;
    /**
     * The last non-empty text passed to `search`. `MyAdapter.convert` colors this prefix in each
     * row, so rows are highlighted against the most recent query.
     */
    private String keyword;

    /**
     * The extras are keyed `"0"` and `"1"`, and `initViews` reads exactly these keys back.
     * Renaming one side breaks the hand-off.
     */
    public static Intent createIntent(Context context, int searchType,
            String initialText) {
        Intent intent = new Intent(context, ResumeSchoolActivity.class);
        intent.putExtra("0", searchType);
        intent.putExtra("1", initialText);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_school);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 0学校  1专业  2公司名称
     */
    private void initViews() {
        // `getIntExtra` falls back to 0 when the extra is absent, so a bare intent opens as type
        // 0.
        searchType = getIntent().getIntExtra("0", 0);
        initialText = getIntent().getStringExtra("1");
        if (searchType == 0) {
            title.setText("学校");
            etName.setHint("请输入学校名称");
            InputFilterUtils.setMaxLength(etName, AppConfig.getSchoolNameMaxLength());
            tvTotal.setText("/" + AppConfig.getSchoolNameMaxLength());
        } else if (searchType == 1) {
            title.setText("专业");
            etName.setHint("请输入专业名称");
            InputFilterUtils.setMaxLength(etName, AppConfig.getProfessionalMaxLength());
            tvTotal.setText("/" + AppConfig.getProfessionalMaxLength());
        } else if (searchType == 2) {
            title.setText("公司名称");
            etName.setHint("请输入公司名称");
            // For type 2 the limit comes from the company settings object. When that is null, no
            // max length is applied and `tvTotal` keeps whatever the layout gave it.
            AppSetCompany appSetCompany = AppConfig.getAppSetCompany();
            if (appSetCompany != null) {
                tvTotal.setText("/" + appSetCompany.fullNameMaxLength);
                InputFilterUtils.setMaxLength(etName, appSetCompany.fullNameMaxLength);
            }
        }
        title.setVisibility(View.VISIBLE);

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");

        // The list stays hidden until a search returns at least one match.
        recyclerview.setVisibility(View.GONE);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.addItemDecoration(new DividerItemDecoration(getActivity(),
                R.drawable.divider_cc, ColorUtils.dp2px(12.0F)));
        adapter = new MyAdapter();
        // Returns the same `ListBean` field that `MyAdapter` displays for the current type, so the
        // tapped row's text is what the caller receives.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.EmptyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                super.onItemClick(view, position);
                if (searchType == 0) {
                    finishWithData(((Matchlist.ListBean)adapter.getData().get(position)).name);
                } else if (searchType == 1) {
                    finishWithData(((Matchlist.ListBean)adapter.getData().get(position)).professional);
                } else if (searchType == 2) {
                    finishWithData(((Matchlist.ListBean)adapter.getData().get(position)).fullName);
                }
            }
        });
        adapter.bindToRecyclerView(recyclerview);

        // Runs on every edit, including programmatic `setText`, so each keystroke issues a
        // request. Clearing the field hides the list without a request, but leaves the old rows in
        // the adapter. Save is enabled only while the field is non-empty.
        etName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                tvCount.setText(String.valueOf(etName.getText().length()));
                if (etName.getText().length() != 0) {
                    search(etName.getText().toString());
                } else {
                    recyclerview.setVisibility(View.GONE);
                }
                ButtonStateUtil.setEnabled(getActivity(), tvRight, etName.getText().length() != 0);
            }
        });

        // Calling `setText` here already fires the watcher above, which updates the count and
        // searches. The following lines then set the cursor to the end and repeat the count and
        // the search for the same text.
        if (!TextUtils.isEmpty(initialText)) {
            etName.setText(initialText);
            etName.setSelection(etName.getText().length());
            tvCount.setText(String.valueOf(etName.getText().length()));
            search(etName.getText().toString());
        }

        // Focus and the soft keyboard are requested 200 ms later on the view's queue, not
        // synchronously inside `onCreate`.
        etName.postDelayed(new Runnable() {
            @Override
            public void run() {
                etName.setFocusable(true);
                etName.setFocusableInTouchMode(true);
                etName.requestFocus();
                KeyboardUtils.showKeyboard(getActivity(), etName);
            }
        }, 200);

        // The watcher only runs on changes, so the initial save state is set here. With no
        // prefill, save starts disabled.
        ButtonStateUtil.setEnabled(getActivity(), tvRight, etName.getText().length() != 0);
    }

    /**
     * Empty input is ignored and leaves `keyword` unchanged. Type 0 queries `school`/`matchlist`,
     * type 1 queries `school`/`professionalmatchlist`, and type 2 queries `company`/`matchlist`,
     * each with the text as `searchKeyword`.
     */
    public void search(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword;
            HashMap<String, String> map = null;
            if (searchType == 0) {
                map = RequestParams.of("c", "school", "a", "matchlist", "searchKeyword",
                        keyword);
            } else if (searchType == 1) {
                map = RequestParams.of("c", "school", "a",
                        "professionalmatchlist", "searchKeyword", keyword);
            } else if (searchType == 2) {
                map = RequestParams.of("c", "company", "a", "matchlist",
                        "searchKeyword", keyword);
            }

            // The response is handled in `doOnNext`, and subscribing with `EmptyObserver` is what
            // starts the request. A non-`"success"` status leaves the list as it was. An empty
            // match list hides the list without clearing the adapter.
            ApiClient.getInstance().request(map).compose(RxSchedulers.applySchedulers())
                    .doOnNext(new ResultObserver<Result>(getActivity()) {
                        @Override
                        public void accept(@NonNull Result result) throws Exception {
                            if (TextUtils.equals(result.status, "success")) {
                                Matchlist bean = JsonUtil.fromJson(result.data, Matchlist.class);
                                if (bean.getList().size() == 0) {
                                    recyclerview.setVisibility(View.GONE);
                                } else {
                                    recyclerview.setVisibility(View.VISIBLE);
                                    adapter.setNewData(bean.getList());
                                }
                            }
                        }
                    }).subscribe(new EmptyObserver());
        }
    }

    /**
     * Renders one match per row, picking the field by `searchType` just as the click listener
     * does.
     */
    public class MyAdapter extends BaseRecyclerViewAdapter<Matchlist.ListBean> {
        public MyAdapter() {
            super(R.layout.item_resume_school, null);
        }

        @Override
        protected void convert(StyBaseViewHolder holder, Matchlist.ListBean item) {
            TextView tvContent = holder.getView(R.id.tv_content);
            String name = "";
            if (searchType == 0) {
                name = item.name;
            } else if (searchType == 1) {
                name = item.professional;
            } else if (searchType == 2) {
                name = item.fullName;
            }
            // The highlight applies only when the name starts with the query. For example, with
            // keyword `"Zhe"` and name `"Zhejiang University"`, characters 0 to 3 get the theme
            // color. A name that contains `"Zhe"` only later is shown plain.
            if (name.startsWith(keyword)) {
                SpannableStringBuilder builder = new SpannableStringBuilder(name);
                builder.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(getActivity(),
                                ThemeUtils.getThemeColor())), 0, keyword.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(builder);
            } else {
                tvContent.setText(name);
            }
            setListener(holder);
        }
    }

    /**
     * Overrides the base method so every exit path delivers the text under `"data1"` with
     * `RESULT_OK`. The save button can therefore return typed text that matches no suggestion.
     */
    @Override
    public void finishWithData(String s) {
        Intent intent = new Intent();
        intent.putExtra("data1", s);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Back finishes without calling `setResult`, so the caller sees Android's default cancelled
     * result.
     */
    @OnClick({ R.id.left, R.id.tv_right })
    public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.left:
            finish();
            break;
        case R.id.tv_right:
            finishWithData(etName.getText().toString());
            break;
        default:
            break;
        }
    }

}
