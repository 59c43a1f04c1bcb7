/*
 * Turns a downloaded Bitmap into a NinePatchDrawable in one of three ways: reuse a compiled chunk
 * the platform accepts, rebuild a chunk from the near-black 1px marker border of an uncompiled
 * nine-patch image, or make a chunk that stretches only a narrow middle band of a plain image. On
 * the raw path, looksLikeRawNinePatch decides whether to try at all. scanAxis then reads the top
 * and left stretch runs, readPadding reads the bottom and right lines, buildChunk packs them, and
 * the border is cropped off. Each path wraps a copy or crop, never the caller's bitmap, after
 * applyBitmapDensity.
 */
package com.alrolio.sound.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 将网络下载的图片转换为 {@link NinePatchDrawable}。
 * <p>
 * 支持两种输入：
 * <ul>
 *   <li>已经打包好 ninepatch chunk 的 PNG（{@code getNinePatchChunk()} 返回非空）—— 直接读取。</li>
 *   <li>"裸"NinePatch（整张 PNG 四边带有像素标记、但未存入 chunk 字段）—— 按标记拆分 stretchable
 *       / padding，再拼装成合法的 chunk 字节。</li>
 * </ul>
 */
public final class NetworkNinePatchUtil {
    /** 标记像素的最小 alpha。 */
    private static final int BLACK_ALPHA_MIN = 200;
    /** 标记像素的 RGB 各分量上限（近似黑色）。 */
    private static final int BLACK_RGB_MAX = 40;
    /** chunk 中的颜色值 1，即 NinePatch 的 NO_COLOR。 */
    private static final int NO_COLOR = 1;

    private NetworkNinePatchUtil() {
    }

    /** 把任意 Bitmap 转为 NinePatchDrawable；若无法修复则返回 null。 */
    @Nullable
    public static NinePatchDrawable toDrawable(@Nullable Resources res, @Nullable Bitmap bitmap) {
        if (res == null || bitmap == null) {
            return null;
        }
        // Three pixels is the least that leaves content once the 1px border is cropped; the
        // recycled check keeps getPixel and copy off a freed bitmap.
        if (bitmap.getWidth() < 3 || bitmap.getHeight() < 3 || bitmap.isRecycled()) {
            return null;
        }
        byte[] existing = bitmap.getNinePatchChunk();
        if (existing != null && NinePatch.isNinePatchChunk(existing)) {
            // The copy uses the source config, or ARGB_8888 when that is unknown, so setting its
            // density leaves the caller's bitmap untouched.
            Bitmap copy = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
            if (copy == null) {
                return null;
            }
            applyBitmapDensity(res, copy);
            // chunk 已合法，直接使用；padding 传入空 Rect。
            Rect padding = new Rect();
            return new NinePatchDrawable(res, copy, existing, padding, null);
        }
        // Scanning and chunk building report bad divs as IllegalArgumentException; catching
        // RuntimeException also covers getPixel or createBitmap failures, and all of them become
        // null.
        try {
            // An image with no marker on its top or left edge yields null here;
            // toDrawableOrCenterStretch then falls back to the centre-stretch layout.
            if (!looksLikeRawNinePatch(bitmap)) {
                return null;
            }
            return createFromRawNinePatch(res, bitmap);
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    /**
     * 为普通矩形图（无 chunk / 无标记边）生成中部可拉伸九宫格：排除图像最外 1px 边框后，中部仅 2px 可拉伸用于填充长宽。
     */
    @Nullable
    public static NinePatchDrawable toCenterStretchDrawable(@Nullable Resources res, @Nullable Bitmap bitmap) {
        if (res == null || bitmap == null) {
            return null;
        }
        // Five pixels fits the fixed outer column, a stretch band and fixed columns after it: for
        // w = 5 the band is columns 1 and 2.
        if (bitmap.getWidth() < 5 || bitmap.getHeight() < 5 || bitmap.isRecycled()) {
            return null;
        }
        try {
            Bitmap copy = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
            if (copy == null) {
                return null;
            }
            applyBitmapDensity(res, copy);
            int w = copy.getWidth();
            int h = copy.getHeight();
            // The whole copy is the content area, so divs are bitmap columns and sx1 is exclusive;
            // for w = 100, sx0 = 49 and sx1 = 51, so only columns 49 and 50 stretch.
            int sx0 = Math.max(1, w / 2 - 1);
            int sx1 = Math.min(w - 1, sx0 + 2);
            if (sx1 <= sx0) {
                sx1 = Math.min(w - 1, sx0 + 1);
            }
            int sy0 = Math.max(1, h / 2 - 1);
            int sy1 = Math.min(h - 1, sy0 + 2);
            if (sy1 <= sy0) {
                sy1 = Math.min(h - 1, sy0 + 1);
            }
            List<Integer> xs = new ArrayList<>(2);
            xs.add(sx0);
            xs.add(sx1);
            List<Integer> ys = new ArrayList<>(2);
            ys.add(sy0);
            ys.add(sy1);
            // 内边距约为宽高的 1/4，且两侧之和不超过可用尺寸。
            int pl = Math.max(8, Math.min(w / 4, Math.round(w * 0.26f)));
            int pr = pl;
            int pt = Math.max(6, Math.min(h / 4, Math.round(h * 0.28f)));
            int pb = pt;
            // Since w / 4 never exceeds round(w * 0.26), pl is max(8, w / 4), so w = 100 gives 25
            // per side; for w = 16 the sum 8 + 8 reaches 14, so each side drops to (16 - 2) / 3 =
            // 4.
            if (pl + pr >= w - 2) {
                pl = Math.max(1, (w - 2) / 3);
                pr = pl;
            }
            // Vertically the floor is 6: h = 12 gives 6 + 6 >= 10, so top and bottom become 3.
            if (pt + pb >= h - 2) {
                pt = Math.max(1, (h - 2) / 3);
                pb = pt;
            }
            Rect padding = new Rect(pl, pt, pr, pb);
            byte[] chunk = buildChunk(xs, ys, padding, w, h);
            if (!NinePatch.isNinePatchChunk(chunk)) {
                // No drawable will own the copy, so it is freed here.
                copy.recycle();
                return null;
            }
            return new NinePatchDrawable(res, copy, chunk, padding, null);
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    /**
     * Prefers a real nine-patch and falls back to centre stretch; a non-nine-patch image under 5px
     * on a side still gives null.
     */
    @Nullable
    public static NinePatchDrawable toDrawableOrCenterStretch(@Nullable Resources res, @Nullable Bitmap bitmap) {
        NinePatchDrawable native9 = toDrawable(res, bitmap);
        if (native9 != null) {
            return native9;
        }
        return toCenterStretchDrawable(res, bitmap);
    }

    /**
     * 给 Bitmap 设置合适的 density。
     * <ul>
     *   <li>已经设置了非默认值（&gt;0 且 ≠160）就保持不变。</li>
     *   <li>高小于 180 且宽小于 400 的小图使用屏幕 densityDpi。</li>
     *   <li>更大的图使用 density=480（xxhdpi）。</li>
     * </ul>
     */
    private static void applyBitmapDensity(@NonNull Resources res, @NonNull Bitmap bitmap) {
        // A density of 0 also falls through. The drawable scales by screen density over bitmap
        // density, so on a 320 dpi screen a 600px-wide bitmap tagged 480 draws 400px wide.
        int density = bitmap.getDensity();
        if (density > 0 && density != DisplayMetrics.DENSITY_DEFAULT) {
            return;
        }
        if (bitmap.getHeight() < 180 && bitmap.getWidth() < 400) {
            bitmap.setDensity(res.getDisplayMetrics().densityDpi);
        } else {
            bitmap.setDensity(480);
        }
    }

    /**
     * Corners are skipped and each scan stops at its first marker; the bottom and right padding
     * lines are optional.
     */
    private static boolean looksLikeRawNinePatch(@NonNull Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        boolean hasTop = false;
        boolean hasLeft = false;
        for (int x = 1; x < w - 1; x++) {
            if (isPatchMarker(bitmap.getPixel(x, 0))) {
                hasTop = true;
                break;
            }
        }
        for (int y = 1; y < h - 1; y++) {
            if (isPatchMarker(bitmap.getPixel(0, y))) {
                hasLeft = true;
                break;
            }
        }
        return hasTop && hasLeft;
    }

    @NonNull
    private static NinePatchDrawable createFromRawNinePatch(@NonNull Resources res, @NonNull Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // Each list holds start/end pairs in cropped coordinates; each axis needs at least one
        // stretch run.
        List<Integer> xs = scanAxis(bitmap, true);
        List<Integer> ys = scanAxis(bitmap, false);
        if (xs.size() < 2 || ys.size() < 2 || (xs.size() & 1) != 0 || (ys.size() & 1) != 0) {
            throw new IllegalArgumentException("invalid nine-patch divs");
        }

        Rect padding = readPadding(bitmap);
        // Content size leaves out the two border pixels, and the divs are clamped to it.
        byte[] chunk = buildChunk(xs, ys, padding, w - 2, h - 2);
        if (!NinePatch.isNinePatchChunk(chunk)) {
            throw new IllegalArgumentException("built chunk invalid");
        }

        // 去掉四周用于描述拉伸/padding 的 1px 标记边。
        Bitmap stripped = Bitmap.createBitmap(bitmap, 1, 1, w - 2, h - 2);
        applyBitmapDensity(res, stripped);
        return new NinePatchDrawable(res, stripped, chunk, padding, null);
    }

    /**
     * 横向（顶边）或纵向（左边）扫描标记，得到一组可拉伸区间。
     *
     * @return ArrayList 中固定成对出现的整型索引（在内容坐标系，即去除 1px 边框后）。
     */
    @NonNull
    private static List<Integer> scanAxis(@NonNull Bitmap bitmap, boolean horizontal) {
        int length = horizontal ? bitmap.getWidth() : bitmap.getHeight();
        List<Integer> intervals = new ArrayList<>();
        boolean inRun = false;
        int runStart = 0;
        // Edge pixel i maps to content index i - 1, and a run's end is the index just past its
        // last marker: width 10 with markers at pixels 3..5 gives the pair 2, 5.
        for (int i = 1; i < length - 1; i++) {
            int pixel = horizontal ? bitmap.getPixel(i, 0) : bitmap.getPixel(0, i);
            boolean marker = isPatchMarker(pixel);
            if (marker && !inRun) {
                inRun = true;
                runStart = i - 1;
            } else if (!marker && inRun) {
                inRun = false;
                intervals.add(runStart);
                intervals.add(i - 1);
            }
        }
        // A run reaching the last edge pixel closes at the content length: width 10 with markers
        // at 7..8 gives 6, 8.
        if (inRun) {
            intervals.add(runStart);
            intervals.add(length - 2);
        }
        return intervals;
    }

    @NonNull
    private static Rect readPadding(@NonNull Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // Only the first and last markers count, and gaps between them are ignored: w = 12 with
        // bottom markers at x = 3..8 gives left 2 and right 2.
        int firstX = -1;
        int lastX = 0;
        for (int x = 1; x < w - 1; x++) {
            if (isPatchMarker(bitmap.getPixel(x, h - 1))) {
                if (firstX < 0) {
                    firstX = x;
                }
                lastX = x;
            }
        }

        // 底边黑点的 content 坐标（不含 padding 标记边）：firstX-1 .. (w-2)-lastX
        int left = 0;
        int right = 0;
        if (firstX >= 0) {
            left = firstX - 1;
            right = (w - 2) - lastX;
        }

        int firstY = -1;
        int lastY = 0;
        for (int y = 1; y < h - 1; y++) {
            if (isPatchMarker(bitmap.getPixel(w - 1, y))) {
                if (firstY < 0) {
                    firstY = y;
                }
                lastY = y;
            }
        }

        int top = 0;
        int bottom = 0;
        if (firstY >= 0) {
            top = firstY - 1;
            bottom = (h - 2) - lastY;
        }

        return new Rect(Math.max(0, left), Math.max(0, top), Math.max(0, right), Math.max(0, bottom));
    }

    /**
     * 按标准 NinePatch chunk 字节布局组装，所有区域颜色均为 NO_COLOR。
     */
    @NonNull
    private static byte[] buildChunk(@NonNull List<Integer> xs,
                                     @NonNull List<Integer> ys,
                                     @NonNull Rect padding,
                                     int widthContent,
                                     int heightContent) {
        int xCount = xs.size();
        int yCount = ys.size();
        // Regions form one more than the number of divs per axis. Example: 2 xs and 2 ys give
        // 3*3=9 colors.
        int colorCount = (xCount + 1) * (yCount + 1);

        // The header is 4 single-byte fields followed by 7 ints, which makes 32 bytes. Example
        // total for 2/2 divs: 32+8+8+36=84.
        int headerSize = 32;
        int xDivSize = xCount * 4;
        int yDivSize = yCount * 4;
        int totalSize = headerSize + xDivSize + yDivSize + colorCount * 4;

        // The ints go in native byte order, as the platform reads them.
        ByteBuffer buffer = ByteBuffer.allocate(totalSize).order(ByteOrder.nativeOrder());
        // The fields follow a fixed order: a leading byte of 1, the three counts as single bytes,
        // the x-div and y-div offsets, padding as left, right, top, bottom, then the colour table
        // offset.
        buffer.put((byte) 1);
        buffer.put((byte) xCount);
        buffer.put((byte) yCount);
        buffer.put((byte) colorCount);
        buffer.putInt(headerSize);
        buffer.putInt(headerSize + xDivSize);
        buffer.putInt(padding.left);
        buffer.putInt(padding.right);
        buffer.putInt(padding.top);
        buffer.putInt(padding.bottom);
        buffer.putInt(headerSize + xDivSize + yDivSize);

        // Each div is clamped into 0..content size; with 2/2 divs the x divs sit at byte 32 and
        // the y divs at byte 40.
        for (int x : xs) {
            buffer.putInt(clamp(x, 0, widthContent));
        }
        for (int y : ys) {
            buffer.putInt(clamp(y, 0, heightContent));
        }
        for (int i = 0; i < colorCount; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * 0xFF202020 is a marker, 0x80000000 is not (alpha 128 < 200), and 0xFF202080 is not (blue 128
     * > 40).
     */
    private static boolean isPatchMarker(int color) {
        if (Color.alpha(color) < BLACK_ALPHA_MIN) {
            return false;
        }
        return Color.red(color) <= BLACK_RGB_MAX
                && Color.green(color) <= BLACK_RGB_MAX
                && Color.blue(color) <= BLACK_RGB_MAX;
    }
}
