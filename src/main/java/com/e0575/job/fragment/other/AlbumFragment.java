/*
 * Shows one album image at full size in a zoomable PhotoView. newInstance packs the image and
 * three flags into arguments under keys "0" to "3", and onCreate reads them back into fields.
 * initData loads the full image with Glide. A tap on the photo acts as back, and a long press
 * opens the clipboard image menu, with the save option set by enableSave. initListeners applies
 * the optional software layer and the zoom limits.
 */
package com.e0575.job.fragment.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.transition.Transition;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.e0575.job.R;
import com.e0575.job.base.BaseFragment;
import com.e0575.job.bean.other.SomeImage;
import com.e0575.job.thirdparty.photoview.OnPhotoTapListener;
import com.e0575.job.thirdparty.photoview.PhotoView;
import com.e0575.job.util.ClipboardUtil;
import com.e0575.job.util.ImageLoader;
import com.e0575.job.util.transition.TransitionEndListener;
import com.e0575.job.util.transition.TransitionHelper;

/**
 * 相册大图浏览
 */

public class AlbumFragment extends BaseFragment {
    @BindView(R.id.imageView)
    PhotoView imageView;
    @BindView(R.id.thumbLayout)
    View mThumbLayout;
    @BindView(R.id.thumb)
    ImageView thumbnail;

    /**
     * The Parcelable must be a SomeImage, because onCreate reads it back under key "0" as one. The
     * keys here must match those read in onCreate.
     */
    public static AlbumFragment newInstance(Parcelable image, boolean noTransition, boolean useLayerType, boolean enableSave) {

        Bundle args = new Bundle();
        args.putParcelable("0", image);
        args.putBoolean("1", noTransition);
        args.putBoolean("2", useLayerType);
        args.putBoolean("3", enableSave);
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album;
    }

    private String imageUrl;
    private String thumbUrl;
    private boolean useLayerType = false; // 是否使用LayerType#LAYER_TYPE_SOFTWARE
    private boolean enableSave = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SomeImage image = getArguments().getParcelable("0");
        boolean noTransition = getArguments().getBoolean("1");

        useLayerType = getArguments().getBoolean("2");
        enableSave = getArguments().getBoolean("3");
        // Lazy loading is on unless noTransition is true.
        setLazyLoad(!noTransition);
        // With no image argument, imageUrl and thumbUrl stay null.
        if (image != null) {
            imageUrl = image.url;
            thumbUrl = image.thumbUrl;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initListeners() {

        if (useLayerType) {
            imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Zoom runs from 1x to 6x, and a double tap goes to the 2x level.
        imageView.setMaximumScale(6.0F);
        imageView.setMinimumScale(1.0F);
        imageView.setDoubleTapScaleLevel(2.0F);
        imageView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardUtil.showImageMenu(getActivity(), imageUrl, enableSave);
                // Returning true consumes the long press, so it is not also treated as a click.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        reloadImage();
    }

    private void loadFullImage() {
        Context c = getContext();
        // Loading is skipped while the fragment has no context, as when it is detached.
        if (c == null)
            return;
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .into(imageView); // 加载全图
    }

    private void showImageView() {
        imageView.setVisibility(View.VISIBLE);
    }

    private void loadThumbnail() {
        // The full image is requested whether the thumbnail loads or fails. Returning false leaves
        // Glide to finish its own handling of the thumbnail target.
        Glide.with(getActivity()).load(thumbUrl).apply(ImageLoader.defaultOptions()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loadFullImage();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loadFullImage();
                return false;
            }
        }).into(thumbnail);
    }

    private void reloadImage() {
        loadFullImage();
    }

    private void setupTransition(final Window window) {
        // The listener removes itself on the first transition end, so the full image loads once
        // per call.
        TransitionHelper.addTransitionListener(window, new TransitionEndListener() {
            @Override
            public void onTransitionEnd(Transition transition) {
                TransitionHelper.removeTransitionListener(window, this);
                loadFullImage();
            }
        });
    }
}
