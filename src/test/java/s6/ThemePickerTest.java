/*
 * Robolectric tests that drive the launcher's theme picker through the settings screen and check
 * both the views it builds and what applying a choice changes. Each test builds a fresh Launcher
 * activity, opens the picker with openPicker, and finds views by type in the tree it returns.
 * pixel renders a view into a bitmap so that colours can be compared with assertNear's per-channel
 * tolerance. The first test matches the grids against the theme_gradients and theme_tile_labels
 * arrays. The second taps a grid, a colour option and Apply, then checks that the colour reached
 * the home-page views and a newly built launcher.
 */
package s6;

import static com.lw.pioneeringlauncher.LauncherStartTest.find;
import static com.lw.pioneeringlauncher.LauncherStartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.clock.DialView;
import app.widget.tiles.PageGridView;
import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.R;
import p6.SettingsScreenTest;
import j7.ThemePreviewView;
import themes.ThemeCatalog;

import s7.WaveView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ThemePickerTest {

    /** Opens the settings list from the home page and taps its Themes row. */
    private static View openPicker(Launcher launcher) {
        // The returned root is whatever SettingsScreenTest.shown reports after the tap, so every
        // lookup in these tests depends on that helper.
        SettingsScreenTest.tapRow(SettingsScreenTest.openSettings(launcher), R.string.themes);
        return SettingsScreenTest.shown();
    }

    private static int pixel(View view, float x, float y) {
        // The bitmap takes the view's laid-out size, so the view must already be measured: a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The casts truncate, so 40.7 reads column 40, and the point must lie inside the view or
        // getPixel throws.
        return bitmap.getPixel((int) x, (int) y);
    }

    /**
     * Alpha is not compared, and each colour channel may differ by up to 12: an expected red of
     * 200 accepts anything from 188 to 212.
     */
    private static void assertNear(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 12);
        assertEquals(Color.green(expected), Color.green(actual), 12);
        assertEquals(Color.blue(expected), Color.blue(actual), 12);
    }

    @Test
    public void listShowsOneGridPerThemeWithItsLabelledTiles() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        View root = openPicker(launcher);
        String[] themes = launcher.getResources().getStringArray(R.array.theme_gradients);
        String[] labels = launcher.getResources().getStringArray(R.array.theme_tile_labels);
        List<PageGridView> grids = find(root, PageGridView.class);
        // The test expects exactly one grid for each theme_gradients entry, in the same order, so
        // index i pairs a grid with its entry.
        assertEquals(themes.length, grids.size());
        for (int i = 0; i < grids.size(); i++) {
            PageGridView grid = grids.get(i);
            // Each gradient entry is a space-separated list of colour codes, which must equal the
            // first theme's colours joined with single spaces.
            assertEquals(themes[i], String.join(" ", grid.theme.themes.get(0).colors));
            assertEquals(4, grid.tiles.size());
            for (int j = 0; j < 4; j++) {
                TextView tile = (TextView) grid.tiles.get(j);
                assertEquals(labels[j], tile.getText().toString());
                // Every tile must take the launcher's own tile size, so the preview grid lays
                // tiles out like the home screen.
                assertEquals(launcher.getTileSize(), tile.getWidth());
            }
            // The first tile, drawn into its cell, starts with the theme's first colour.
            RectF cell = (RectF) grid.cells.get(0);
            // The sample is taken 3 px inside the cell's left edge at its vertical middle, where
            // the gradient should still be close to its first colour; the code needs a "#" prefix
            // to parse.
            assertNear(Color.parseColor("#" + themes[i].split(" ")[0]), pixel(grid, cell.left + 3, cell.centerY()));
        }
    }

    @Test
    public void pickingAThemeAndAColourAppliesItEverywhereAndKeepsIt() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        View root = openPicker(launcher);
        ViewPager pager = find(root, ViewPager.class).get(0);
        PageGridView second = find(root, PageGridView.class).get(1);
        // Tapping the grid at index 1 must turn the pager to page 1.
        tap(second);
        assertEquals(1, pager.getCurrentItem());
        // Idling runs the posted work, so the preview exists and holds its theme before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ThemePreviewView preview = find(root, ThemePreviewView.class).get(0);
        // assertSame requires the very same theme object that the tapped grid holds.
        assertSame(second.theme, preview.theme);

        String[] colors = launcher.getResources().getStringArray(R.array.theme_colors);
        // The options row is the second child of the preview's parent, and the third swatch in its
        // first child is tapped so that it pairs with colors[2].
        ViewGroup options = (ViewGroup) ((ViewGroup) preview.getParent()).getChildAt(1);
        tap(((ViewGroup) options.getChildAt(0)).getChildAt(2));
        assertNear(Color.parseColor("#" + colors[2]), pixel(preview, preview.getWidth() / 2f, preview.getHeight() / 2f));
        // Before Apply the launcher keeps its colour; the preview's corner shows the theme.
        assertEquals("01FDD7", launcher.getThemeColor());
        assertNear(Color.parseColor("#" + ((ThemeCatalog) second.theme).themes.get(0).colors[0]), pixel(preview, 40, 40));
        // Every TextView whose text equals the Apply label is tapped, so a second matching view
        // would be tapped as well.
        for (TextView button : find(root, TextView.class)) {
            if (button.getText().toString().equals(launcher.getString(R.string.apply))) {
                tap(button);
            }
        }
        assertEquals(colors[2], launcher.getThemeColor());
        assertEquals(colors[2], find(launcher.homePages.get(1), DialView.class).get(0).colorCode);
        assertEquals(colors[2], Launcher.viewRegistry.digitalClock.colorCode);
        assertEquals(colors[2], find(launcher.homePages.get(2), WaveView.class).get(0).colorCode);
        // A second launcher built afterwards reports the chosen colour, which shows that the
        // choice outlives the first activity.
        assertEquals(colors[2], Robolectric.buildActivity(Launcher.class).setup().get().getThemeColor());
    }
}
