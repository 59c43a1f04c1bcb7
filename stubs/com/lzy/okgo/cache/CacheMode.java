// Stand-in for OkGo 2.x's com.lzy.okgo.cache.CacheMode: the mode the app sets.
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * NO_CACHE is the only mode here; OkGo also has DEFAULT and modes that read from its cache.
     */
    NO_CACHE
}
