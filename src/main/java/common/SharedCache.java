package common;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/** The keyboard previews loaded so far, by key. */
public final class SharedCache {
    public static Map<String, Bitmap> map = new HashMap<>();

    private SharedCache() {
    }
}
