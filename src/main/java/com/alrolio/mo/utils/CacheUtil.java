/*
 * Measures and empties the app's cache folders. getCacheSize walks a tree recursively and formats
 * its byte total. clearAllCache empties the internal cache and, when present, the external one,
 * while keeping the folders themselves.
 */
package com.alrolio.mo.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** The app's cache folders: their size and clearing them. */
public class CacheUtil {
    /** Size of dir and all below it, e.g. "0K", "512.00KB", "1.25MB". */
    public static String getCacheSize(File dir) {
        // Example: 1,310,720 bytes gives 1280 KB, which passes 1024, so the result is "1.25MB";
        // anything under 1024 bytes gives "0K".
        double kb = size(dir) / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }

    /** Deletes everything in the internal and external cache folders; true when all went. */
    public static boolean clearAllCache(Context context) {
        boolean ok = deleteContents(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            // &= keeps the result false once any deletion has failed, while still trying every
            // file.
            ok &= deleteContents(external);
        }
        return ok;
    }

    private static long size(File f) {
        // Null or missing paths count as 0 bytes rather than failing.
        if (f == null || !f.exists()) {
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        long total = 0;
        // listFiles returns null for an unreadable folder or on an I/O error, and that branch then
        // adds nothing.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                total += size(c);
            }
        }
        return total;
    }

    private static boolean deleteContents(File dir) {
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File c : children) {
                if (c.isDirectory()) {
                    // Each folder is emptied first because deleting a folder that is not empty
                    // fails.
                    ok &= deleteContents(c);
                }
                ok &= c.delete();
            }
        }
        return ok;
    }
}
