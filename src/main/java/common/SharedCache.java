package common;

import android.graphics.Bitmap;

import java.util.Map;

/** The keyboard previews loaded so far, by key; null until ImageCache.init makes it. */
public final class SharedCache {
    public static Map<String, Bitmap> map;

    private SharedCache() {
    }
}
