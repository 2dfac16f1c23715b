/*
 * Process-wide bitmap cache keyed by string, created lazily by the synchronized getInstance. It is
 * backed by an LruCache that evicts the least recently used bitmaps once their total byte size
 * passes one eighth of the heap limit.
 */
package com.melrivik.teacher.im.chatui.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * @Description: 图片缓存Cache
 */
public class ImageCache {

    private static ImageCache instance = null;

    private LruCache cache = null;

    private ImageCache() {
        // 使用最大可用内存的1/8作为缓存大小
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);

        cache = new LruCache<String, Bitmap>(cacheSize) {
            protected int sizeOf(String key, Bitmap value) {
                // Each entry is measured in bytes (bytes per row times rows), which matches the
                // byte budget. For example, a 64 MB max heap gives an 8 MB budget.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public synchronized static ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    public Bitmap get(String key) {
        return (Bitmap) cache.get(key);
    }

    public Bitmap put(String key, Bitmap value) {
        return (Bitmap) cache.put(key, value);
    }
}
