/*
 * Maps a few known SVGA animation URLs or paths to bundled raw resources and decodes them with an
 * SVGAParser, falling back to loading by URL. resolveRawResId normalises the input by trimming,
 * lowercasing and cutting the query, then matches it by file-name suffix. decode uses that id to
 * choose between decoding the raw stream and decoding the URL, and reports open and URL errors to
 * the completion callback.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.opensource.svgaplayer.SVGACache;
import com.opensource.svgaplayer.SVGAParser;
import com.alrolio.mo.R;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 页面内大号 SVGA 动效（聊天送礼、赠送确认弹窗等）使用应用内 raw 资源解码。
 */
public final class ZuoqiSvgaLocalResolver {

    private ZuoqiSvgaLocalResolver() {
    }

    /**
     * Returns 0 for null, empty or unmatched input; a path ending in LingZhenHu.svga?v=2 is
     * lowercased, loses its query and maps to R.raw.tiger.
     */
    @RawRes
    public static int resolveRawResId(@Nullable String rawUrlOrPath) {
        if (TextUtils.isEmpty(rawUrlOrPath)) {
            return 0;
        }
        String u = rawUrlOrPath.trim().toLowerCase();
        // The query is cut so a trailing query string does not defeat the suffix match.
        int q = u.indexOf('?');
        if (q >= 0) {
            u = u.substring(0, q);
        }
        if (u.endsWith("jinshiwangquan.svga")) {
            return R.raw.jinshi;
        }
        if (u.endsWith("lingzhenhu.svga")) {
            return R.raw.tiger;
        }
        if (u.endsWith("fentongjinjun.svga")) {
            return R.raw.xiaomao;
        }
        if (u.endsWith("youlinglangzai.svga")) {
            return R.raw.xiaolang;
        }
        return 0;
    }

    public static boolean isBundledLargeSvga(@Nullable String rawUrlOrPath) {
        return resolveRawResId(rawUrlOrPath) != 0;
    }

    /**
     * @return 是否已开始解码；已知的 4 个 svga 从 raw 资源流解码，其余交给 URL 解码
     */
    public static boolean decode(@Nullable SVGAParser parser, @Nullable Context context, @Nullable String rawUrlOrPath,
            @NonNull SVGAParser.ParseCompletion completion) {
        // Returns false without calling completion when the parser, context or path is missing; an
        // open or URL error calls completion.onError and also returns false.
        if (parser == null || context == null || TextUtils.isEmpty(rawUrlOrPath)) {
            return false;
        }
        String trimmed = rawUrlOrPath.trim();
        int id = resolveRawResId(trimmed);
        if (id != 0) {
            try {
                InputStream in = context.getResources().openRawResource(id);
                // The cache key is built from the trimmed input string, not from the resource id.
                parser.decodeFromInputStream(in, SVGACache.INSTANCE.buildCacheKey(trimmed), completion, true, null, trimmed);
                return true;
            } catch (Exception e) {
                completion.onError();
                return false;
            }
        }
        try {
            parser.decodeFromURL(new URL(trimmed), completion, null);
            return true;
        } catch (MalformedURLException e) {
            completion.onError();
            return false;
        }
    }
}
