package cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/** The shared cache of decoded preview images, by key. */
public final class ImageCache {
    private static ImageCache instance;

    public LruCache<String, Bitmap> cache;

    public static ImageCache getInstance() {
        if (instance == null)
            instance = new ImageCache();
        return instance;
    }

    /** Makes the cache, an eighth of the memory, when there is none yet. */
    public final void init() {
        if (cache == null) {
            cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount() / 1024;
                }
            };
        }
    }

    public final Bitmap get(String key) {
        return cache.get(key);
    }

    public final void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }
}
