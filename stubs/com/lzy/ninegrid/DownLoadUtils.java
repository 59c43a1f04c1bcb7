// Stand-in for com.lzy.ninegrid.DownLoadUtils (NineGridView): a blocking download into the public Download folder.
package com.lzy.ninegrid;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DownLoadUtils {
    /** Saves url as fileName; returns the file, or null when it failed. Call off the main thread. */
    public static File download(String url, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(dir, fileName);
        if (!dir.exists() && !dir.mkdirs()) return null;
        try (InputStream in = new URL(com.lzy.okgo.OkGo.redirect(url)).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return file;
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }
}
