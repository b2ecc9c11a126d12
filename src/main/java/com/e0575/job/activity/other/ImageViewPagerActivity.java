/*
 * Full-screen image pager. The launching intent carries a list of SomeImage items and a start
 * index. Each page is an AlbumFragment built from one item. A counter shows the current page as
 * "n/total" with the page number enlarged. onCreate reads the extras, builds the adapter, opens
 * the pager on the start page and keeps the counter in step through a page-change listener. An
 * empty or missing list ends the activity at once.
 */
package com.e0575.job.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.e0575.job.R;
import com.e0575.job.base.BaseActivity;
import com.e0575.job.bean.other.SomeImage;
import com.e0575.job.fragment.other.AlbumFragment;
import com.e0575.job.util.ListUtil;
import com.e0575.job.util.ToastUtil;

import java.util.ArrayList;
import java.util.Locale;

public class ImageViewPagerActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.view)
    View view;

    private ImagePagerAdapter adapter;
    private ArrayList<SomeImage> images;
    private int startPosition;
    private int imageCount;

    private boolean allowEdit = false;

    //参数
    private static final String EXTRA_POSITION = "0";
    private static final String EXTRA_IMAGES = "1";
    /**
     * These keys are shared by newIntent and onCreate. newIntent writes only the position and the
     * list, so intents it builds leave allowEdit false.
     */
    private static final String EXTRA_ALLOW_EDIT = "8";

    //创建Intent
    public static Intent newIntent(Context context, int startIndex, ArrayList<SomeImage> imageList) {
        Intent intent = new Intent(context, ImageViewPagerActivity.class);
        intent.putExtra(EXTRA_POSITION, startIndex);
        intent.putParcelableArrayListExtra(EXTRA_IMAGES, imageList);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewpager);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        images = intent.getParcelableArrayListExtra(EXTRA_IMAGES);
        // An empty or absent list shows a toast and finishes. The return keeps the code below,
        // which indexes images, from running.
        if (ListUtil.isEmpty(images)) {
            ToastUtil.show("未检测到图片");
            finish();
            return;

        }

        imageCount = images.size();

        // getItem and the indicator use the start index directly as an index into images, so
        // callers keep it within 0..size-1.
        startPosition = intent.getIntExtra(EXTRA_POSITION, 0);
        allowEdit = intent.getBooleanExtra(EXTRA_ALLOW_EDIT, false);

        adapter = new ImagePagerAdapter();

        mViewPager.setAdapter(adapter);
        // The position is set before the listener is added, so no onPageSelected fires for it. The
        // explicit call at the end of onCreate draws the first counter.
        mViewPager.setCurrentItem(startPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updatePageIndicator(position);
            }
        });
        updatePageIndicator(startPosition);
    }

    @Override
    protected void onPostFinish() {
        overridePendingTransition(R.anim.img_in, R.anim.img_out);
    }

    /**
     * FragmentStatePagerAdapter.instantiateItem returns the fragment it already holds for that
     * position when there is one, so this yields the page being shown rather than a fresh
     * instance.
     */
    public AlbumFragment getCurrentAlbumFragment() {
        return (AlbumFragment) adapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
    }

    private void updatePageIndicator(int position) {
        Fragment fragment = adapter.getItem(position);

        fragment.setUserVisibleHint(true);

        // Example: position 4 of 12 gives "5/12", and the 1.4x span covers only "5". Position 9
        // gives "10/12", and the span covers both digits of "10".
        SpannableString spannableString = new SpannableString(String.format(Locale.getDefault(), "%d/%d", position + 1, imageCount));
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.4f);
        spannableString.setSpan(relativeSizeSpan, 0, String.valueOf(position + 1).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_count.setText(spannableString);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private String getCurrentUrl() {
        SomeImage someImage = images.get(mViewPager.getCurrentItem());
        return someImage.url;
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // The second argument is true only for the page the viewer was opened on.
            return AlbumFragment.newInstance(images.get(position), position == startPosition, allowEdit, true);
        }

        @Override
        public int getCount() {
            return images.size();
        }
    }
}
