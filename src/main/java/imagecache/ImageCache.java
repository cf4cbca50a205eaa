package imagecache;

import android.graphics.Bitmap;

import common.SharedCache;

import java.util.HashMap;

/** The keyboard preview cache; its map is SharedCache.map. */
public final class ImageCache {
    private static final ImageCache INSTANCE = new ImageCache();

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    /** Makes the shared map when there is none yet; a filled map is kept. */
    public void init() {
        if (SharedCache.map == null) {
            SharedCache.map = new HashMap<>();
        }
    }

    public Bitmap getBitmap(String key) {
        return SharedCache.map.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        SharedCache.map.put(key, bitmap);
    }
}
