/*
 * Lets the user pick skill tags from a list supplied as JSON in extra `"0"`, up to a limit taken
 * from `AppConfig`. `tags` holds the displayed entries and always ends with `CUSTOM_TAG_MARKER`,
 * which opens `AddSkillTagDialog` when tapped. `selectedTags` tracks the user's picks in order.
 * The tag adapter, the click listener and `onCallback` all read or change these two lists, then
 * call `notifyDataChanged` to redraw. Custom tags arrive through the `CodeCallback` interface in
 * `onCallback`, are inserted before the marker and are auto-selected when there is room. Save
 * returns the picks joined by commas through `finishWithData`.
 */
package com.e0575.job.activity.resume;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.e0575.job.R;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.base.BaseActivityCallbacks;
import com.e0575.job.bean.setting.AppSetCompany;
import com.e0575.job.fragment.dialog.AddSkillTagDialog;
import com.e0575.job.thirdparty.flowlayoutlib.FlowLayout;
import com.e0575.job.thirdparty.flowlayoutlib.TagAdapter;
import com.e0575.job.thirdparty.flowlayoutlib.TagFlowLayout;
import com.e0575.job.util.AppConfig;
import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.JsonUtil;
import com.e0575.job.util.ThemeUtils;
import com.e0575.job.util.ToastUtil;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class SkillTagActivity extends BaseActivity implements BaseActivityCallbacks.CodeCallback {
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.title)
    TextView title;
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
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tf_content)
    TagFlowLayout tfContent;
    /**
     * Kept in selection order, which is also the order of the comma-joined result.
     */
    private List<String> selectedTags;
    private TagAdapter tagAdapter;
    // Trailing entry that opens the dialog for adding a custom tag
    private static final String CUSTOM_TAG_MARKER = "[自定义]";
    private List<String> tags;
    /**
     * This default is overwritten by `AppConfig` in `initViews` before any selection can happen.
     */
    private int maxSelectable = 3;

    public static Intent createIntent(Context context, String tagsJson) {
        Intent intent = new Intent(context, SkillTagActivity.class);
        intent.putExtra("0", tagsJson);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_tag);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        maxSelectable = AppConfig.getSkillTagMaxCount();
        tvTitle.setText("技术标签");
        tvDescr.setText("输入或者选择技能标签 , 最多" + maxSelectable + "个");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        selectedTags = new ArrayList<>();
        // If the JSON yields no bean or an empty tag list, no adapter or click listener is
        // installed and the flow layout shows nothing.
        AppSetCompany.WorkPositionOptonsBean.SubListBeanX currentBean = JsonUtil.fromJson(
                getIntent().getStringExtra("0"),
                AppSetCompany.WorkPositionOptonsBean.SubListBeanX.class);

        if (currentBean != null && currentBean.getSkillTags() != null
                && currentBean.getSkillTags().size() != 0) {
            tags = currentBean.getSkillTags();
            // The marker is appended to the bean's own list and must stay last. onCallback
            // inserts new tags just before it.
            tags.add(CUSTOM_TAG_MARKER);
            // Every call rebuilds a row and styles it from the current contents of `selectedTags`.
            // That is why `notifyDataChanged` is enough to reflect toggles.
            tagAdapter = new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View item = LayoutInflater.from(getActivity()).inflate(
                            R.layout.item_skill_tag, parent, false);
                    TextView tvContent = (TextView) item.findViewById(R.id.tv_content);
                    ImageView ivAdd = (ImageView) item.findViewById(R.id.iv_add);
                    RoundLinearLayout llBg = (RoundLinearLayout) item.findViewById(R.id.ll_bg);
                    if (TextUtils.equals(s, CUSTOM_TAG_MARKER)) {
                        tvContent.setText("自定义");
                    } else {
                        tvContent.setText(s);
                    }
                    ivAdd.setVisibility(TextUtils.equals(s, CUSTOM_TAG_MARKER) ? View.VISIBLE : View.GONE);
                    RoundViewDelegate delegate = llBg.getDelegate();
                    // Selected tags and the marker share the theme stroke and text color. Only
                    // real selected tags also get a 5%-alpha theme background, so the marker keeps
                    // its layout background. Unselected tags get white, `color_dd` and `color_66`.
                    if (selectedTags.contains(s) || TextUtils.equals(s, CUSTOM_TAG_MARKER)) {
                        int color = ColorUtils.getColor(getActivity(), ThemeUtils.getThemeColor());
                        if (!TextUtils.equals(s, CUSTOM_TAG_MARKER)) {
                            delegate.setBackgroundColor(ThemeUtils.withAlpha(0.05f, color));
                        }
                        delegate.setStrokeColor(color);
                        tvContent.setTextColor(color);
                    } else {
                       delegate.setBackgroundColor(ColorUtils.getColor(getActivity(), R.color.white));
                       delegate.setStrokeColor(ColorUtils.getColor(getActivity(), R.color.color_dd));
                       tvContent.setTextColor(ColorUtils.getColor(getActivity(), R.color.color_66));
                    }
                    return item;
                }
            };
            tfContent.setAdapter(tagAdapter);
            tfContent.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The position indexes `tags` directly, so `tags` must match the adapter's
                    // order. `onCallback` keeps this by mutating the same list instance.
                    String tag = tags.get(position);
                    if (TextUtils.equals(tag, CUSTOM_TAG_MARKER)) {
                        AddSkillTagDialog.show(getActivity(), 0);
                    } else {
                        // This toggles the tag, and the limit check applies only when adding. For
                        // example, with a limit of 3 and A, B, C selected, tapping D only shows a
                        // toast, while tapping B deselects it.
                        if (selectedTags.contains(tag)) {
                            selectedTags.remove(tag);
                        } else if (selectedTags.size() >= maxSelectable) {
                            ToastUtil.show("最多只能选择" + maxSelectable + "个");
                        } else {
                            selectedTags.add(tag);
                        }
                        tagAdapter.notifyDataChanged();
                    }
                    return false;
                }
            });
        }
    }

    @OnClick({ R.id.left, R.id.tv_right })
    public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.left:
            finish();
            break;
        case R.id.tv_right:
            // The picks are joined with commas and no trailing comma, e.g. `[Java, SQL]` becomes
            // `"Java,SQL"`. With no picks an empty string is returned.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < selectedTags.size(); ++i) {
                stringBuilder.append(selectedTags.get(i));
                if (i != selectedTags.size() - 1) {
                    stringBuilder.append(",");
                }
            }
            finishWithData(stringBuilder.toString());
            break;
        default:
            break;
        }
    }

    @Override
    public void onCallback(String tag) {
        if (tags.contains(tag)) {
            ToastUtil.show("已存在技术标签");
        } else {
            // If the list is empty, the tag goes first and the marker is appended after it, so the
            // marker still ends up last.
            if (tags.size() == 0) {
                tags.add(tag);
                tags.add(CUSTOM_TAG_MARKER);
            } else {
                tags.add(tags.size() - 1, tag);
            }
            if (selectedTags.size() >= maxSelectable) {
                ToastUtil.show("最多只能选择" + maxSelectable + "个");
            } else if (!selectedTags.contains(tag)) {
                selectedTags.add(tag);
            }
            tagAdapter.notifyDataChanged();
        }
    }
}
