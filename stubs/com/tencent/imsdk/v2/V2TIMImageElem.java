// Stand-in for the Tencent IM SDK's V2TIMImageElem: a picture, by its local file on the sending
// device and, once sent, by the address on the IM service that every side loads it from.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    final String path;
    String url;

    V2TIMImageElem(String path) {
        this.path = path;
    }

    /** The local file it was created from; null on a receiving side. */
    public String getPath() {
        return path;
    }

    /** The uploaded picture, once sent (the service keeps one size). */
    public List<V2TIMImage> getImageList() {
        // At most one entry here, while the Tencent SDK lists original, large and thumbnail
        // images.
        List<V2TIMImage> list = new ArrayList<>();
        if (url != null && !url.isEmpty()) {
            list.add(new V2TIMImage(url));
        }
        return list;
    }

    public static class V2TIMImage {
        private final String url;

        V2TIMImage(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
