package imagecache;

import android.graphics.Bitmap;

import common.SharedCache;

/** The keyboard preview cache; its map is SharedCache.map. */
public final class ImageCache {
    private static final ImageCache INSTANCE = new ImageCache();

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public Bitmap getBitmap(String key) {
        return SharedCache.map.get(key);
    }
}
