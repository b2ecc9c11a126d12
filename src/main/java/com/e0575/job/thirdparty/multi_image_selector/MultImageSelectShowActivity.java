/*
 * Shows a full-screen, swipeable preview of the images held in the SelectOptions singleton and
 * lets the user mark or unmark each one, up to maxCount. onCreate sets up the toolbar, looks up
 * the views, loads images, selection, limit and start index from SelectOptions, and then attaches
 * listeners; initData needs the toolbar and pager found earlier. The pager reuses four PhotoViews
 * for any number of images. Selection lives in selectedImages and is matched by path. The commit
 * button returns the paths under "select_result" with RESULT_OK, or RESULT_CANCELED when none are
 * chosen, while going back returns RESULT_CANCELED with the current paths.
 */
package com.e0575.job.thirdparty.multi_image_selector;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.e0575.job.R;
import com.e0575.job.thirdparty.multi_image_selector.bean.Image;
import com.e0575.job.thirdparty.multi_image_selector.data.SelectOptions;
import com.e0575.job.thirdparty.photoview.PhotoView;
import com.e0575.job.util.NotificationUtil;
import com.e0575.job.util.ImageLoader;
import com.e0575.job.view.HackyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择显示页面
 */

public class MultImageSelectShowActivity extends AppCompatActivity{
    /**
     * Upper limit on selected images, replaced by the SelectOptions value in initData.
     */
    private int maxCount = 9;
    private ArrayList<Image> images = new ArrayList<>();
    private ArrayList<Image> selectedImages = new ArrayList<>();
    /**
     * Scratch list that collectSelectedPaths rebuilds each time a result is returned.
     */
    private ArrayList<String> selectedPaths = new ArrayList<String>();
    private int currentIndex = 0;
    /**
     * Pool of PhotoViews handed to the adapter, created lazily by addPhotoView.
     */
    private ArrayList<View> views = null;
    private PhotoPagerAdapter adapter;
    private int currentPosition = 0;
    private Button commitButton;
    private LinearLayout selectLayout;
    private ImageView selectedIconView;
    private RelativeLayout bottomLayout;
    private Toolbar toolbar;
    private  HackyViewPager viewPager;
    public static Intent createIntent(Context context) {
        return new Intent(context, MultImageSelectShowActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity_show);

        initActionBar();
        initViews();
        initData();
        initListeners();
    }

    private void initActionBar() {
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.BLACK);
        }

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initViews() {
        viewPager = (HackyViewPager)findViewById(R.id.vp);
        commitButton = (Button) findViewById(R.id.commit);
        selectedIconView = (ImageView) findViewById(R.id.iv_selected);
        selectLayout = (LinearLayout) findViewById(R.id.ll_select);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
    }

    private void initData() {
        // setData copies the elements into this activity's own lists, so toggling selections here
        // adds and removes from those lists rather than from the lists passed in.
        setData(SelectOptions.getInstance().getImages(), SelectOptions.getInstance().getSelectedImages());
        maxCount = SelectOptions.getInstance().getMaxCount();
        currentIndex = SelectOptions.getInstance().getCurrentIndex();

        // Four views are enough because the adapter reuses them by position modulo four, so each
        // page borrows one of them.
        for (int i = 0; i < 4; i++) {
            addPhotoView();
        }

        adapter = new PhotoPagerAdapter(views);
        viewPager.setAdapter(adapter);
        // The start page is set before updateTitle and updateSelectedIcon so that both reflect the
        // starting index.
        viewPager.setCurrentItem(currentIndex);
        updateCommitButton();  //如果有1张已经被选定就显示出来
        updateTitle();
        updateSelectedIcon(isImageSelected(currentIndex));

    }

    private void initListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //空方法
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateSelectedIcon(isImageSelected(position));
                updateTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
               //空方法
            }
        });

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty selection goes back as paths with RESULT_OK; an empty one ends as
                // RESULT_CANCELED with no data.
                if (selectedImages != null && selectedImages.size() > 0) {
                    Intent data = new Intent();
                    collectSelectedPaths();
                    data.putStringArrayListExtra("select_result", selectedPaths);
                    setResult(RESULT_OK, data);
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });

        selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle uses the pager's current item, then refreshes the icon and the count
                // from the updated list.
                toggleSelect(viewPager.getCurrentItem());
                updateSelectedIcon(isImageSelected(viewPager.getCurrentItem()));
                updateCommitButton();
            }
        });
    }

    public void updateSelectedIcon(boolean isSelected) {
        if (isSelected) {
            selectedIconView.setImageResource(R.drawable.mis_btn_selected);
        } else {
            selectedIconView.setImageResource(R.drawable.mis_btn_unselected);
        }
    }

    public void updateTitle() {     ///更新标题  当前位置/图片总数
        // The title is one-based: the third of ten images shows 3/10.
        toolbar.setTitle((viewPager.getCurrentItem() + 1) + "/" + images.size());
        setSupportActionBar(toolbar);
    }

    public boolean isImageSelected(int position) {  //是否已被选中
        // An empty list returns false before images.get, which would otherwise throw; matching is
        // by path text, so two Image objects with the same path count as one.
        if (images == null || images.size() == 0) {
            return false;
        } else {
            String image = images.get(position).path;
            for (Image selectedImage : selectedImages) {
                if (TextUtils.equals(image, selectedImage.path)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void addPhotoView(){
        if (views == null) {
            views = new ArrayList<>();
        }

        // Tapping a view shows or hides the bars; the picture itself is loaded later by the
        // adapter.
        PhotoView photoView = new PhotoView(this);
        photoView.setBackgroundColor(Color.BLACK);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBottomBar();
            }
        });
        views.add(photoView);
    }
    public void setData(List<Image> images, List<Image> selectedImages) {
        // Both lists are cleared first, so a second call replaces rather than appends; null
        // arguments leave them empty.
        this.images.clear();
        this.selectedImages.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        if (selectedImages != null) {
            this.selectedImages.addAll(selectedImages);
        }
    }

    /**
     * 将被选中的图片路径赋值到selectedPaths
     */
    public void collectSelectedPaths() {
        selectedPaths.clear();
        if (selectedImages == null || selectedImages.size() == 0) {
            return;
        } else {
            for (Image image : selectedImages) {
                selectedPaths.add(image.path);
            }
        }
    }

    public void toggleSelect(int position){
        Image image = images.get(position);
        String path = image.path;
        // An entry with the same path is removed and the method returns, so unselecting never
        // reaches the limit check.
        for (int i = 0; i < selectedImages.size(); i++){
            Image selectedImage = selectedImages.get(i);
            if (TextUtils.equals(path, selectedImage.path)){
                selectedImages.remove(selectedImage);
                return;
            }
        }
        // With maxCount 9 and nine images chosen, the tenth is refused with a toast.
        if(maxCount == selectedImages.size()){ //如果已经最大数量的图片选中，不允许再选
            Toast.makeText(this, R.string.mis_msg_amount_limit, Toast.LENGTH_SHORT).show();
        } else {
            // Files that fail ImageLoader.isValidImage stay unselected, with no message.
            if (ImageLoader.isValidImage(image.path))
                selectedImages.add(image);
        }
    }

    /**
     * 切换底部栏和标题栏的显示
     */
    public void toggleBottomBar() {
        if (bottomLayout != null) {
            // visible sets the direction: a shown bottom bar slides down by its own height and is
            // hidden, a hidden one slides up into place, and the toolbar does the same upward.
            boolean visible = bottomLayout.getVisibility() == View.VISIBLE;
            TranslateAnimation bottomAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, visible ? 0.0f : 1.0f,
                    Animation.RELATIVE_TO_SELF, visible ? 1.0f : 0.0f);
            bottomAnimation.setDuration(300);
            bottomLayout.startAnimation(bottomAnimation);
            bottomLayout.setVisibility(visible ? View.GONE : View.VISIBLE);

            //title
            TranslateAnimation titleAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, visible ? 0.0f : -1.0f,
                    Animation.RELATIVE_TO_SELF, visible ? -1.0f : 0.0f);
            titleAnimation.setDuration(300);
            this.toolbar.startAnimation(titleAnimation);
            this.toolbar.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    private void updateCommitButton() {
        int count = 0;
        // count stays 0 when nothing is chosen, and the button is then disabled. The final text
        // passes the done label, count and maxCount into mis_action_button_string, so two chosen
        // out of nine supplies 2 and 9.
        if (selectedImages != null && selectedImages.size() > 0) {
            count = selectedImages.size();
            commitButton.setEnabled(true);
        } else {
            commitButton.setText(R.string.mis_action_done);
            commitButton.setEnabled(false);
        }
        commitButton.setText(getString(R.string.mis_action_button_string,
                getString(R.string.mis_action_done), count, maxCount));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {  //返回到多选界面
        switch (item.getItemId()){
            case android.R.id.home:
                // The up arrow goes through onBackPressed, which sets the result again, so the
                // caller gets the same cancelled result with the current paths as on back.
                setResult(RESULT_CANCELED);
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {  //无论什么情况返回页面都为canceled
        // The current paths are attached even though the code is RESULT_CANCELED, so the caller
        // also receives selection changes made before backing out.
        Intent data = new Intent();
        collectSelectedPaths();
        data.putStringArrayListExtra("select_result", selectedPaths);
        setResult(RESULT_CANCELED, data);
        super.onBackPressed();
    }

    /**
     * Adapter that serves images.size() pages from the shared view pool; each page borrows
     * views.get(position % count).
     */
    class PhotoPagerAdapter extends PagerAdapter{
        private ArrayList<View> views = new ArrayList<>();
        private int count;

        public PhotoPagerAdapter(ArrayList<View> views){
            this.views = views;
            // count is the pool size, four here, used as the modulo divisor; it is set only here
            // and in setViews.
            count = views == null ? 0 : views.size();
        }

        public void setViews(ArrayList<View> views){
            this.views = views;
            count = views == null ? 0 : views.size();
        }

        @Override
        public int getCount() {
            // The page count comes from images, not the pool, so ten images give ten pages served
            // by four views.
            return images.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the
            // existing ones.
            return POSITION_NONE;
        }

        /**
         * Removes the pooled view for this position; with four views, pages 1 and 5 both map to
         * views.get(1).
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((HackyViewPager)container).removeView(views.get(position%count));
        }

        @Override
        public void finishUpdate(View container) {
            //空方法
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Clearing the drawable first keeps a reused view from showing its previous image
            // while the new one loads.
            PhotoView photoView = (PhotoView) views.get(position%count);
            photoView.setImageResource(0);
            // shouldUseContentUri decides whether the path is loaded through a Uri from
            // ImageLoader or straight from the file; both branches show mis_default_error as the
            // placeholder and on failure.
            if (NotificationUtil.shouldUseContentUri()) {
                Uri uri = ImageLoader.getUri(MultImageSelectShowActivity.this, images.get(position).path);
                Glide.with(MultImageSelectShowActivity.this)
                        .load(uri)
                        .placeholder(R.drawable.mis_default_error)
                        .error(R.drawable.mis_default_error)
                        .into(photoView);
            } else {
                File file = new File(images.get(position).path);
                Glide.with(MultImageSelectShowActivity.this)
                        .load(file)
                        .placeholder(R.drawable.mis_default_error)
                        .error(R.drawable.mis_default_error)
                        .into(photoView);
            }

            ((HackyViewPager)container).addView(photoView, 0);
            // The view itself is the page key, which isViewFromObject compares by identity.
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
