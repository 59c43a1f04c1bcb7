/*
 * Opens a full-screen viewer when an image in a nine-grid is tapped, passing every image URL and
 * the tapped index to ImageViewDetailsActivity.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.content.Intent;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;
import com.alrolio.mo.activity.ImageViewDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class DynamicPreviewAdapter extends NineGridViewAdapter {
    public DynamicPreviewAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        if (imageInfo == null || imageInfo.isEmpty()) {
            return;
        }

        ArrayList<String> urls = new ArrayList<>();
        for (ImageInfo info : imageInfo) {
            String bigImageUrl = info.getBigImageUrl();
            // When there is no big image URL, the thumbnail URL is used instead. Exactly one entry
            // is added per ImageInfo, so list positions keep matching the grid index.
            if (bigImageUrl == null) {
                bigImageUrl = info.getThumbnailUrl();
            }
            urls.add(bigImageUrl);
        }

        Intent intent = new Intent(context, ImageViewDetailsActivity.class);
        intent.putExtra("image", urls);
        // Clamps the index to the range 0 to size - 1. With 3 URLs, index 5 becomes 2 and -1
        // becomes 0. The list is never empty here, so the upper bound is at least 0.
        index = Math.max(0, Math.min(index, urls.size() - 1));
        intent.putExtra("index", index);
        context.startActivity(intent);
    }
}
