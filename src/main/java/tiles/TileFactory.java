package tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lw.pioneeringlauncher.Launcher;

import themes.ThemeCatalog;
import themes.ThemeColors;
import util.DeviceUtils;

/** Makes the tiles of the theme picker. */
public final class TileFactory {
    private TileFactory() {
    }

    /**
     * A tile of getTileSize() square, filled left to right with the selected colours of the theme
     * and showing its label. It is measured and laid out here, because PageGridView only draws it.
     */
    public static View createTile(String label, Context context, ThemeCatalog theme) {
        Launcher launcher = Launcher.instance;
        int size = launcher.getTileSize();
        String[] colors = ((ThemeColors) theme.themes.get(theme.selectedIndex)).colors;
        TextView tile = new TextView(context);
        tile.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor("#" + colors[0]), Color.parseColor("#" + colors[1])}));
        tile.setText(label);
        tile.setGravity(Gravity.CENTER);
        DeviceUtils.styleText(tile, 16, 0, "FFFFFF", launcher.getThemeTypeface(), 0);
        int exact = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        tile.measure(exact, exact);
        tile.layout(0, 0, size, size);
        return tile;
    }
}
