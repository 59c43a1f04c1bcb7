/*
 * Center-crops the image to the requested size, then redraws it into an ARGB_8888 bitmap with
 * rounded corners of a fixed pixel radius. transform crops first and passes the result to
 * roundCrop, which paints it through a clamped shader onto a pooled or new bitmap. equals,
 * hashCode and updateDiskCacheKey all derive from the fixed ID string and the radius, so Glide
 * treats instances with the same radius as one transformation for memory and disk caching.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 自定义图片圆角变换
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Constant identifier mixed into both hashCode and the disk cache key, so changing it changes
     * every cache key this transform produces.
     */
    private static final String ID = "com.bumptech.glide.transformations.FillSpance";
    private final float radius;

    private final byte[] ID_BYTES = ID.getBytes(CHARSET);

    public GlideRoundTransform(Context context, int dp) {
        // Converts dp to pixels with the system display density, e.g. 4 dp at density 2.75 gives
        // an 11 px radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the source exactly outWidth by outHeight, so the rounded rectangle
        // drawn below covers the whole output.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, cropped);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Only the integer part of the pixel radius enters the key, written as four big-endian
        // bytes, e.g. 11.0 px writes 11.
        messageDigest.update(ByteBuffer.allocate(4).putInt((int) radius).array());
    }
}
