package tiles;

import android.content.Context;
import android.view.View;

import themes.ThemeCatalog;

/** Makes the tiles of the theme picker. */
public final class TileFactory {
    private TileFactory() {
    }

    public static View createTile(String label, Context context, ThemeCatalog theme) {
        return new View(context);
    }
}
