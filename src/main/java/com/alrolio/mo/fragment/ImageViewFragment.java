/*
 * Shows one image full screen. getFragment stores the image address in the "image" argument, and
 * initData loads it with GlideImgManager and attaches PhotoViewAttacher for zooming. A tap on
 * either the photo or the view finishes the host activity.
 */
package com.alrolio.mo.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;
import com.alrolio.mo.utils.GlideImgManager;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewFragment extends BaseFragment {
    ImageView iv_image;
    private String image;
    private PhotoViewAttacher attacher;

    public static ImageViewFragment getFragment(String image) {
        ImageViewFragment imageViewFragment = new ImageViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("image", image);
        imageViewFragment.setArguments(bundle);
        return imageViewFragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_imageview;
    }

    @Override
    public void initView(View view) {
        iv_image = view.findViewById(R.id.iv_image);
        removeTitleView();
        removeTopView();
    }

    @Override
    public void initData() {
        // If there are no arguments, image stays null, and that null is still passed to
        // loadHeadImage.
        Bundle bundle = getArguments();
        if (bundle != null) {
            image = bundle.getString("image");
        }
        GlideImgManager.loadHeadImage(getContext(), image, iv_image);
        // 确保ImageView不为null再创建PhotoViewAttacher
        if (iv_image != null) {
            // 如果已存在attacher，先清理
            if (attacher != null) {
                // Any earlier attacher is cleaned up first, so a repeated initData does not leave
                // two attachers on one ImageView. Errors during cleanup are ignored.
                try {
                    attacher.cleanup();
                } catch (Exception e) {
                    // 忽略清理异常
                }
            }
            attacher = new PhotoViewAttacher(iv_image);
            // 设置点击图片关闭事件
            attacher.setOnPhotoTapListener((view, x, y) -> {
                // getActivity() returns null once the fragment is detached, and in that case the
                // tap does nothing.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
            // 也为ImageView本身设置点击事件，作为备用
            iv_image.setOnClickListener(v -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }
}
