// Stand-in for com.lzy.ninegrid.NineGridView (NineGridView): up to nine thumbnails in a grid (one large, four in
// two columns, otherwise three columns), loaded through the static ImageLoader.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridView extends ViewGroup {
    private static ImageLoader sImageLoader;
    private final int mSpacing;
    private NineGridViewAdapter mAdapter;
    private int mColumns = 3, mCell;

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        void onBigImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    public NineGridView(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes such as spacing, maximum count and single-image size are not read in this
     * stub, unlike NineGridView, which takes them from XML; here spacing is fixed at 3dp and the
     * count capped at nine.
     */
    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader() {
        return sImageLoader;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        List<ImageInfo> infos = adapter.getImageInfo();
        int count = infos == null ? 0 : Math.min(9, infos.size());
        mColumns = count == 1 ? 1 : count == 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = i;
            iv.setOnClickListener(v -> mAdapter.onImageItemClick(getContext(), this, index, mAdapter.getImageInfo()));
            addView(iv);
            if (sImageLoader != null) sImageLoader.onDisplayImage(getContext(), iv, infos.get(i).getThumbnailUrl());
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        // a lone image takes two thirds of the width; otherwise cells are sized for three columns
        mCell = count == 1 ? width * 2 / 3 : (width - 2 * mSpacing) / 3;
        int rows = (count + mColumns - 1) / mColumns;
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(0, mCell), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) getChildAt(i).measure(cellSpec, cellSpec);
        int height = rows == 0 ? 0 : rows * mCell + (rows - 1) * mSpacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % mColumns) * (mCell + mSpacing);
            int top = getPaddingTop() + (i / mColumns) * (mCell + mSpacing);
            getChildAt(i).layout(left, top, left + mCell, top + mCell);
        }
    }
}
