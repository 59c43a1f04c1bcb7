/*
 * A Glide transform that crops the centre square of a bitmap into a circle, with an optional
 * stroke border drawn just inside the edge. equals, hashCode and the disk cache key all include
 * whether there is a border and its width and colour, so Glide keeps results from different
 * configurations apart. The output size depends only on the source bitmap, never on the requested
 * width and height.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class GlideCircleTransform extends BitmapTransformation {
    /**
     * Part of both the hash and the disk cache key; changing it makes earlier cached results
     * unreachable.
     */
    private static final String ID = "com.bumptech.glide.transformations.FillSpance";
    private final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private final float radius = 16; //圆角弧度
    /**
     * Stays null for the one-argument constructor, which equals and drawing treat as "no border".
     */
    private Paint mBorderPaint; //描边画笔
    private float mBorderWidth; //描边宽度

    /**
     * Leaves the border paint null and the width at 0, so only the circle is drawn.
     */
    public GlideCircleTransform(Context context) { //无描边效果
    }

    public GlideCircleTransform(Context context, int borderWidth, int borderColor) { //带描边的效果
        float density = Resources.getSystem().getDisplayMetrics().density; //屏幕密度
        // borderWidth is taken in dp and scaled by the system density; for example, 2 at density 3
        // gives 6px.
        this.mBorderWidth = borderWidth * density; //描边宽度，单位px,需要根据不同的屏幕密度换算成dp值方便换算
        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(borderColor); //描边颜色
        mBorderPaint.setStyle(Paint.Style.STROKE); //描边填充
        mBorderPaint.setStrokeWidth(mBorderWidth); //描边宽度px
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth,
                               int outHeight) {
        // outWidth and outHeight are ignored; the result's side comes from the source alone.
        return circleCrop(pool, toTransform);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {

        if (source == null) return null;
        // The side shrinks by half the border width and is truncated. For example, a 100×80 source
        // with a 4px border gives (int)(80 − 2) = 78, then x = 11 and y = 1 to centre the crop.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        // TODO this could be acquired from the pool too
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // Reuses a pooled bitmap of the right size when one is available, and only allocates a new
        // one otherwise.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader fills the circle with the cropped square; CLAMP only matters at the edges,
        // since the circle fits inside the square.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP,
                BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        //圆形图片
        float r = size / 2f;
        // The circle touches all four edges of the result, so the corners stay transparent.
        canvas.drawCircle(r, r, r, paint);
        //描边
        if (mBorderPaint != null) {
            canvas.drawCircle(r, r, r - mBorderWidth / 2, mBorderPaint); //内部的小圆，应该减去边框的宽度，否则边框内侧会有部分内容重叠
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two borderless instances are equal; a bordered and a borderless one are not; two
        // bordered ones compare width and colour.
        if (o instanceof GlideCircleTransform) {
            GlideCircleTransform other = (GlideCircleTransform) o;
            if (mBorderPaint == null || other.mBorderPaint == null) {
                return mBorderPaint == other.mBorderPaint;
            }
            return mBorderWidth == other.mBorderWidth
                    && mBorderPaint.getColor() == other.mBorderPaint.getColor();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same values as equals, plus the fixed radius, so equal instances give equal
        // hashes.
        return Util.hashCode(ID.hashCode(), Util.hashCode(radius, Util.hashCode(mBorderWidth,
                mBorderPaint == null ? 0 : mBorderPaint.getColor())));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);

        // The radius is written as a 4-byte int, so its fraction is not part of the key.
        byte[] radiusData = ByteBuffer.allocate(4).putInt((int) radius).array();
        messageDigest.update(radiusData);
        if (mBorderPaint != null) {
            // 8 bytes hold the 4-byte float width followed by the 4-byte colour; borderless
            // instances add nothing here.
            messageDigest.update(ByteBuffer.allocate(8).putFloat(mBorderWidth)
                    .putInt(mBorderPaint.getColor()).array());
        }
    }
}
