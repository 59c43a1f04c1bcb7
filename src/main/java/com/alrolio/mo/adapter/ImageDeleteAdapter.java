/*
 * Shows a grid of picked images for upload. Each square cell is a third of the screen width less
 * 60dp and has a delete badge. While fewer than maxImgCount images are held, a trailing empty
 * LocalMedia acts as an add cell. setImages copies the input and appends that placeholder, isAdded
 * records whether it exists, and getImages strips it off again. Taps go to an AdapterClickListener
 * with a type code of 1 for the badge or 2 for the cell, and position -1 marks the add cell.
 */
package com.alrolio.mo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageDeleteAdapter extends RecyclerView.Adapter<ImageDeleteAdapter.SelectedPicViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<LocalMedia> mData;

    private AdapterClickListener listener;

    public void setOnItemClickListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    /**
     * getItemCount reads the new copy here, so the check compares the number of images alone. With
     * maxImgCount 9, three images give four items and isAdded is true; nine images give nine items
     * and isAdded is false. No notify call is made here.
     */
    public void setImages(List<LocalMedia> paths) {
        this.mData = new ArrayList<>(paths);
        if (getItemCount() < maxImgCount) {
            mData.add(new LocalMedia());
            isAdded = true;
        } else {
            isAdded = false;
        }
    }

    /**
     * With the placeholder, a new list without its last item is returned. Without it, the
     * adapter's own list is returned, so changes the caller makes to it change the adapter's data.
     */
    public List<LocalMedia> getImages() {
        if (isAdded) {
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        } else {
            return this.mData;
        }
    }

    /**
     * Must be true exactly when the last item of mData is the placeholder. bind and getImages both
     * rely on this.
     */
    private boolean isAdded;

    //最多选择的图片张数
    private int maxImgCount;

    public ImageDeleteAdapter(Context mContext, List<LocalMedia> paths, int maxImgCount) {
        this.mContext = mContext;
        // maxImgCount is assigned before setImages because setImages compares against it.
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        setImages(paths);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SelectedPicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.include_item_image_del, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout layout;
        private ImageView imageView;
        private ImageView errorImage;
        private int clickPosition;

        public SelectedPicViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.rl_upload_img);
            // Example: a 1080px-wide screen at density 3 turns 60dp into 180px, so each cell is
            // (1080 - 180) / 3 = 300px square.
            int screenWidth = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 60)) / 3;
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth);
            layout.setLayoutParams(layoutParams);
            imageView = itemView.findViewById(R.id.iv_upload);
            errorImage = itemView.findViewById(R.id.iv_upload_del);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            LocalMedia localMedia = mData.get(position);
            // The last position is only treated as the add cell while isAdded is true; when the
            // grid is full, it is an ordinary image.
            if (isAdded && position == getItemCount() - 1) {
                // trailing "add" placeholder item
                imageView.setImageResource(R.mipmap.add_photo);
                // -1 tells the listener the add cell was tapped. The badge is hidden here, so only
                // image cells send type 1.
                clickPosition = -1;
                errorImage.setVisibility(View.GONE);
            } else {
                // Loads the compressed file path of the picked media.
                Glide.with(mContext.getApplicationContext()).load(localMedia.getCompressPath())
                        .apply(OptionsUtils.defaultOptions())
                        .into(imageView);
                clickPosition = position;
                errorImage.setVisibility(View.VISIBLE);
            }
            // The badge handler reads clickPosition when tapped, and each bind overwrites it, so a
            // recycled holder reports its current position.
            errorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdapterClick(clickPosition, errorImage, 1);
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Type 2 is a tap on the cell itself, with the image position or -1 for the add
                // cell.
                listener.onAdapterClick(clickPosition, errorImage, 2);
            }
        }
    }


}
