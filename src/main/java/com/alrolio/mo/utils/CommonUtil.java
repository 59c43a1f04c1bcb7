/*
 * Collects stateless static helpers for the app: cache paths on external storage, bitmap
 * downscaling and JPEG saving, lenient string-to-number parsing with defaults, timestamp and
 * seconds formatting, prefixing of relative server paths, resource and package lookups, camera
 * preview size choice and content-URI path resolution. The only shared values are the cache
 * directory constants, which are computed once when the class loads. The methods mostly stand
 * alone, except that saveBitmapFile builds on getPath, creatFile and IMAGE_SAVE_CACHE, and
 * getVersionCode reads the installed version through getPackageInfo.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {

    private static final String CACHR_DIR_NAME = "zhibo";
    /**
     * Computed once at class initialisation, so it reflects the storage state at that moment.
     */
    private final static String BASE_CACHE_DIR = getBaseCacheDir();
    public final static String IMAGE_SAVE_CACHE = BASE_CACHE_DIR + "saveImage/";

    private static String getBaseCacheDir() {
        String baseCacheDir;
        if (isSDExist()) {
            baseCacheDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/" + CACHR_DIR_NAME + "/";
        } else {
            // When no external storage is mounted, the path falls back to an app-private data
            // directory under a fixed package name.
            baseCacheDir = "/data/data/com.alrolio.dada" + "/" + CACHR_DIR_NAME + "/";
        }
        return baseCacheDir;
    }


    public static boolean isSDExist() {
        boolean sdExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        return sdExist;
    }


    /**
     * Creates any missing directories and returns the same path whether or not mkdirs succeeds.
     */
    public static String getPath(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * An existing file is deleted first so the result is a fresh empty file; an IOException is
     * only logged.
     */
    public static void creatFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Downscales by size: under 300 KB the input is returned as is, under 2000 KB it is halved and
     * otherwise it is divided by three. For example, a 1080x1920 ARGB_8888 bitmap is 8,294,400
     * bytes, so i is 3 and the result is 360x640.
     */
    public static Bitmap compressBitmapToFile(Bitmap img) {

        int bitmapSize = getBitmapSize(img);
        if (bitmapSize < 300 * 1024) {//300kb
            return img;
        }
        int i = 3;
        if (bitmapSize < 2000 * 1024) {//2000kb
            i = 2;
        }
        //Canvas方式
        Bitmap bitmap = Bitmap.createBitmap(img.getWidth() / i, img.getHeight() / i, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A null source rect draws the whole image, scaled into the smaller destination rect.
        canvas.drawBitmap(img, null, new Rect(0, 0, img.getWidth() / i, img.getHeight() / i), null);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return bitmap;
    }

    /**
     * Looks up "package:type/name" in this app's resources; getIdentifier returns 0 when nothing
     * matches.
     */
    public static int getResourceID(Context context, String variableName, String variableType) {
        String packgeString = context.getPackageName();
        int resouceID = context.getResources().getIdentifier(
                packgeString + ":" + variableType + "/" + variableName, null, null);
        return resouceID;
    }

    /**
     * Null, empty or non-integer input all return b.
     */
    public static int getInt(String a, int b) {
        try {
            return Integer.parseInt(a);
        } catch (Exception e) {
            return b;
        }
    }

    /**
     * 将浮点型金额字符串四舍五入为整数。
     * 空、无效字符串、NaN/无穷、负数时返回 defaultValue；超出 long 范围时返回 Long.MAX_VALUE。
     */
    public static long parseMoneyAmountLong(String amount, long defaultValue) {
        if (amount == null) {
            return defaultValue;
        }
        // Commas are stripped first, so "1,234.5" parses to 1234.5 and Math.round gives 1235;
        // "2.5" gives 3.
        String t = amount.trim().replace(",", "");
        if (t.isEmpty()) {
            return defaultValue;
        }
        try {
            double d = Double.parseDouble(t);
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                return defaultValue;
            }
            if (d < 0) {
                return defaultValue;
            }
            // Values at or above the long range are clamped here, before rounding.
            if (d >= Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            return Math.round(d);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Same fallback rule as getInt, for floats.
     */
    public static float getFloat(String a, float b) {
        try {
            return Float.parseFloat(a);
        } catch (Exception e) {
            return b;
        }
    }

    //时间戳转时间
    public static String getDateToString(String time) {
        // The input is in milliseconds; unparseable input stays 0, which is the epoch. The result
        // is "month-day hour:minute" in the default time zone with no zero padding, for example
        // "3-7 9:5".
        long timelong = 0;
        try {
            timelong = Long.parseLong(time);
        } catch (Exception e) {
        }
        Date d = new Date(timelong);
        String t = (d.getMonth() + 1) + "-" + d.getDate() + " " + d.getHours() + ":" + d.getMinutes();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return t;
    }

    //时间戳转时间
    public static String getDateToString2(String time) {
        // Parses the timestamp the same way as getDateToString and builds the same unpadded
        // "month-day hour:minute" text.
        long timelong = 0;
        try {
            timelong = Long.parseLong(time);
        } catch (Exception e) {
        }
        Date d = new Date(timelong);
        String t = (d.getMonth() + 1) + "-" + d.getDate() + " " + d.getHours() + ":" + d.getMinutes();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return t;
    }

    //时间戳转时间
    public static String getDateToString3(String time) {
        // Millisecond timestamp formatted as zero-padded 24-hour "HH:mm"; bad input gives the
        // epoch's time.
        long timelong = 0;
        try {
            timelong = Long.parseLong(time);
        } catch (Exception e) {
        }
        Date d = new Date(timelong);
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
        String text = sf.format(d);
        return text;
    }

    //根据秒数转时间
    public static String getDateToString4(String time) {
        // Input is a count of seconds; a non-numeric string throws NumberFormatException here. For
        // example, 3725 gives hour 1 and minute 2.
        int i = Integer.parseInt(time);
        int hour = i / 3600;
        int minute = (i % 3600) / 60;
        int second = (i % 3600 % 60) / 60;
        Log.i("AAAAA", "时间  时  ：" + hour);
        Log.i("AAAAA", "时间  分  ：" + minute);
        Log.i("AAAAA", "时间  秒  ：" + second);
        String Time = hour + ":" + minute;
        // The four branches zero-pad whichever of hour and minute is below 10, so 3725 becomes
        // "01:02".
        if (hour < 10 && minute >= 10) {
            Log.i("Scaro", "小时小于10");
            Time = "0" + hour + ":" + minute;
        } else if (minute < 10 && hour >= 10) {
            Log.i("Scaro", "分钟小于10");
            Time = hour + ":" + "0" + minute;
        } else if (hour < 10 && minute < 10) {
            Log.i("Scaro", "全部小于10");
            Time = "0" + hour + ":" + "0" + minute;
        } else {
            Log.i("Scaro", "全部大于10");
            Time = hour + ":" + minute;
        }
        return Time;
    }

    //秒数转时长
    public static String getDateToString5(String time) {
        // Seconds become "mm:ss" below an hour and "HH:mm:ss" from an hour up, each part
        // zero-padded. For example, 75 gives "01:15" and 3725 gives "01:02:05". Empty input gives
        // "00:00", and non-numeric input throws.
        String timeR = "00:00";
        if (TextUtils.isEmpty(time)) return timeR;
        int i = Integer.parseInt(time);
        if (10 > i) {// 0 - 9
            timeR = "00:0" + i;
        } else if (60 > i) {// 10 - 59
            timeR = "00:" + i;
        } else if (3600 > i) {// 60 - 3599
            int j = i / 60;
            int k = i - j * 60;
            if (10 > j) {
                if (10 > k) {
                    timeR = "0" + j + ":" + "0" + k;
                } else {
                    timeR = "0" + j + ":" + k;
                }

            } else {// > = 10
                if (10 > k) {
                    timeR = j + ":0" + k;
                } else {
                    timeR = j + ":" + k;
                }
            }
        } else {// >= 3600
            int j = i / 3600;//小时
            int k = i - j * 3600;
            int m = k / 60;//分钟
            int n = k - m * 60;//秒
            if (10 > j) {//01
                if (10 > m) {//01
                    if (10 > n) {//01
                        timeR = "0" + j + ":0" + m + ":0" + n;
                    } else {
                        timeR = "0" + j + ":0" + m + ":" + n;
                    }
                } else {
                    if (10 > n) {//01
                        timeR = "0" + j + ":" + m + ":0" + n;
                    } else {
                        timeR = "0" + j + ":" + m + ":" + n;
                    }
                }
            } else {//>=
                if (10 > m) {//01
                    if (10 > n) {//01
                        timeR = j + ":0" + m + ":0" + n;
                    } else {
                        timeR = j + ":0" + m + ":" + n;
                    }
                } else {
                    if (10 > n) {//01
                        timeR = j + ":" + m + ":0" + n;
                    } else {
                        timeR = j + ":" + m + ":" + n;
                    }
                }
            }
        }
        return timeR;
    }

    /**
     * The stamp is in seconds and is multiplied by 1000; getStrTime2 below takes milliseconds. Bad
     * input formats the epoch.
     */
    public static String getStrTime(String stamp, String formats) {
        SimpleDateFormat sdf = new SimpleDateFormat(formats);
        long timeStampSec;
        try {
            timeStampSec = Long.valueOf(stamp);
        } catch (Exception e) {
            timeStampSec = 0;
        }
        String timeStamp = sdf.format(new Date(timeStampSec * 1000));
        return timeStamp;
    }

    public static String getStrTime2(String stamp, String formats) {
        SimpleDateFormat sdf = new SimpleDateFormat(formats);
        long timeStampSec;
        try {
            timeStampSec = Long.valueOf(stamp);
        } catch (Exception e) {
            timeStampSec = 0;
        }
        String timeStamp = sdf.format(new Date(timeStampSec));
        return timeStamp;
    }

    //时间戳转日期，如2006-06-07
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The string must hold a millisecond value; non-numeric input throws
        // NumberFormatException.
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }

    /**
     * Null or empty input returns ""; anything beginning with "http", including https, is returned
     * unchanged, and anything else gets the fixed API host prepended.
     */
    public static String imageHttp(String imgUrl, String a) {
        if (TextUtils.isEmpty(imgUrl)) {
            return "";
        }
        if (imgUrl.startsWith("http")) {
            return imgUrl;
        }
        return "https://api.example" + imgUrl;
    }

    public static Bitmap getVideoThumb(String path) { //获取视频封面
        // getFrameAtTime() with no time picks a representative frame and may return null when none
        // can be extracted.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }

    public static String saveBitmapFile(Bitmap bitmap) {
        // The path is built from the current millisecond time and returned even when storage is
        // not mounted or the write fails, so the result alone does not show that the file exists.
        String filePath = IMAGE_SAVE_CACHE + System.currentTimeMillis() + ".jpg";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File file = new File(filePath);
                // Makes sure the directory exists and creates a fresh empty file before streaming
                // into it.
                getPath(IMAGE_SAVE_CACHE);
                creatFile(filePath);
                FileOutputStream bos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos); // 将图片压缩到流中
                bos.flush();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * Returns the input only when isNumeric accepts it, and "0" otherwise.
     */
    public static String formatNum(String num) {
        if (isNumeric(num)) {
            return num;
        } else {
            return "0";
        }
    }

    private static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) return false;
        // Accepts positive numbers that start with 1 to 9, such as "12", "3." or "4.50", or a "0."
        // fraction that ends in a nonzero digit, such as "0.05". It rejects "0", "0.50", "-1" and
        // "007".
        Pattern pattern = Pattern.compile("([1-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9])");
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 跳转到应用详情设置页
     */
    public static void setPre(Context context) {
        Intent mIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // The resolveActivity check skips the launch when no activity can handle the settings
        // intent, avoiding ActivityNotFoundException.
        if (mIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(mIntent);
        }
    }

    /**
     * The first pass keeps sizes whose width/height is within 0.1 of the screen ratio and picks
     * the one whose height is closest to screenHeight. If none qualify, the second pass ignores
     * the ratio. For example, with a 1920x1080 target (1.778), 1280x720 passes and 640x480 (1.333)
     * does not. A null or empty list gives null.
     */
    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int screenWidth, int screenHeight) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) screenWidth / screenHeight;
        if (sizes == null) return null;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        // Try to find an size match aspect ratio and size
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - screenHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - screenHeight);
            }
        }
        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - screenHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - screenHeight);
                }
            }
        }
        return optimalSize;
    }

    //展示时间
    public static String getTime(long time) {
        String hour = "00";
        String minute = "";
        String second = "";
        if (time / 1000 >= 60 && time / 1000 < 3600) {//大于一分钟，小于一小时
            minute = time / 1000 / 60 + "";
            second = time / 1000 % 60 + "";
        } else if (time / 1000 >= 3600) {//大于一小时
            hour = time / 1000 / 3600 + "";
            minute = time / 1000 % 3600 / 60 + "";
            second = time / 1000 % 3600 % 60 + "";
        } else {//小于一分钟
            second = time / 1000 + "";
            minute = "00";
        }
        String show = "";
        show += hour.length() < 2 ? "0" + hour : hour;
        show += ":";
        show += minute.length() < 2 ? "0" + minute : minute;
        show += ":";
        show += second.length() < 2 ? "0" + second : second;
        return show;
    }

    /**
     * Returns true only when v parses to a number above the installed versionCode; unparseable v
     * becomes 0 and so yields false.
     */
    public static boolean getVersionCode(Context context, String v) {
        Log.i("Scarro", "  commonUitls  getVersionCode " + v);
        int versionCode = getInt(v, 0);
        Log.i("Scarro", "  commonUitls  getVersionCode  vvvvvvvvv " + versionCode);
        Log.i("Scarro", "  commonUitls  getVersionCode  本地 vvvvvvvvv " + getPackageInfo(context).versionCode);
        return versionCode > getPackageInfo(context).versionCode;
    }

    /**
     * Returns null when the lookup throws.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    public static String getImgPath(String imgUrl) {
        "".equals(imgUrl);
        if (!(imgUrl.startsWith("http://")) && !(imgUrl.startsWith("https://"))) {
            imgUrl = "https://api.example" + imgUrl;
        }
        return imgUrl;
    }

    /**
     * Returns false only for the listed video extensions; the match is case-sensitive, so ".MP4"
     * counts as an image.
     */
    public static boolean isImgPath(String url) {
        if (url.endsWith(".avi")
                || url.endsWith(".wmv")
                || url.endsWith(".mpeg")
                || url.endsWith(".mp4")
                || url.endsWith(".m4v")
                || url.endsWith(".mov")
                || url.endsWith(".asf")
                || url.endsWith(".flv")
                || url.endsWith(".f4v")
                || url.endsWith(".rmvb")
                || url.endsWith(".rm")
                || url.endsWith(".3gp")
                || url.endsWith(".vob")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A file URI or a URI with no scheme returns its path directly. A content URI is queried for
     * the MediaStore DATA column, and the cursor is closed in finally. Any other case, an empty
     * cursor or an exception falls back to the URI's own path.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        if (contentUri == null) return null;
        String scheme = contentUri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return contentUri.getPath();
        }
        if ("content".equals(scheme)) {
            Cursor cursor = null;
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return contentUri.getPath();
    }
}
