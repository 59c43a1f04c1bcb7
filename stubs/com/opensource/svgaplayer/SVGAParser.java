// Stand-in for com.opensource.svgaplayer.SVGAParser (SVGAPlayer): reads an animation file off the main thread and
// reports it decoded, or failed when it can't be read or is empty, on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
    }

    /** playCallback is accepted and unused. */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
            boolean closeInputStream, Object playCallback, String alias) {
        new Thread(() -> {
            boolean ok;
            try {
                ok = readAll(inputStream) > 0;
            } catch (IOException e) {
                ok = false;
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            report(ok, callback);
        }).start();
    }

    /** playCallback is accepted and unused. */
    public void decodeFromURL(URL url, ParseCompletion callback, Object playCallback) {
        new Thread(() -> {
            boolean ok;
            try (InputStream in = url.openStream()) {
                ok = readAll(in) > 0;
            } catch (IOException e) {
                ok = false;
            }
            report(ok, callback);
        }).start();
    }

    private static long readAll(InputStream in) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        for (int n; (n = in.read(buffer)) != -1; ) total += n;
        return total;
    }

    private static void report(boolean ok, ParseCompletion callback) {
        MAIN.post(() -> {
            if (ok) callback.onComplete(new SVGAVideoEntity());
            else callback.onError();
        });
    }
}
