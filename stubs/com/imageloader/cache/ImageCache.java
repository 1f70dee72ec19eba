// Stand-in for com.imageloader.cache.ImageCache (image loader library): one shared in-memory bitmap
// cache per process; clearMemory() empties it.
package com.imageloader.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public class ImageCache {

    private static ImageCache instance;

    private final LruCache<String, Bitmap> memoryCache;

    private ImageCache() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public static synchronized ImageCache get(Context context) {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    public void clearMemory() {
        memoryCache.evictAll();
    }
}
