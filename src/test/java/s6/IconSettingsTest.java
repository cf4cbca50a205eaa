/*
 * Tests the icon settings dialog, opened through the settings list's icons row. launcher()
 * installs one app with no label, starts the launcher and opens the dialog. A test changes a
 * setting in the colour grid or the padding slider, checks the stored preference, then closes the
 * dialog with the back key. cellIconAfterClosing then returns the icon on the shown home page, to
 * check that the app cell picked up the change.
 */
package s6;

import static com.lw.pioneeringlauncher.LauncherStartTest.find;
import static com.lw.pioneeringlauncher.LauncherStartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.R;

import d6.IconPaddingView;
import j7.ColorGridView;
import p6.SettingsScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import util.SettingsStore;

/** The icon settings opened from the settings list: the icon colour grid and the padding slider. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class IconSettingsTest {

    /** A launcher with one installed app (in the home page's mid-left cell), showing the icon settings. */
    private static Launcher launcher() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName app = new ComponentName("org.example.app", "org.example.app.Main");
        // Installed through the package manager directly with no label, so the launcher's single
        // app fills the one cell that the tests inspect.
        pm.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(app, filter);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        SettingsScreenTest.tapRow(SettingsScreenTest.openSettings(launcher), R.string.icons);
        // Runs the looper so the icon dialog opened by the row is showing before the tests look it
        // up.
        SettingsScreenTest.shown();
        return launcher;
    }

    /** Closes the icon settings with the back key; returns the icon of the app cell on the shown home page. */
    private static ImageView cellIconAfterClosing(Launcher launcher) {
        Dialog icons = ShadowDialog.getLatestDialog();
        // A full back key press, down then up, closes the dialog the same way a user would.
        icons.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        icons.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(icons.isShowing());
        View page = launcher.homePages.get(launcher.homePager.getCurrentItem());
        // The page checked must still be attached to the pager, so the icon found is the one on
        // screen.
        assertSame(launcher.homePager, page.getParent());
        for (ImageView icon : find(page, ImageView.class)) {
            // An app cell's icon carries a content description, and the page's other ImageViews
            // here are passed over.
            if (icon.getContentDescription() != null) {
                return icon;
            }
        }
        throw new AssertionError("no app cell");
    }

    @Test
    public void tappedCellIsTheDrawnColourStoredAndTintsTheShownAppCellsOnClosing() {
        Launcher launcher = launcher();
        ColorGridView grid = find(SettingsScreenTest.shown(), ColorGridView.class).get(0);
        // Below the three rows of seven colours: no colour.
        tap(grid, grid.getWidth() / 2f, grid.getHeight() - 2);
        // The stored icon colour reads ffffff after a tap outside every cell.
        assertEquals("ffffff", SettingsStore.prefs.getString(R.string.pref_key__white_icon_color, ""));
        // Cell 9: second row, third column.
        float x = grid.spacing * 3 + grid.cell * 2.5f, y = grid.spacing * 2 + grid.cell * 1.5f;
        Bitmap bitmap = Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888);
        // The grid is drawn before the tap, so the pixel compared is the colour shown before
        // selection, at the tapped cell's centre.
        grid.draw(new Canvas(bitmap));
        tap(grid, x, y);
        String hex = SettingsStore.prefs.getString(R.string.pref_key__white_icon_color, "");
        assertEquals("009688", hex);
        assertEquals(Color.parseColor("#" + hex), bitmap.getPixel((int) x, (int) y));
        // The chosen colour is applied to the cell icon as a MULTIPLY colour filter.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#009688"), PorterDuff.Mode.MULTIPLY),
                cellIconAfterClosing(launcher).getColorFilter());
    }

    @Test
    public void movedSliderStoresThePaddingThatTheShownAppCellsAndTheSliderShow() {
        Launcher launcher = launcher();
        IconPaddingView slider = find(SettingsScreenTest.shown(), IconPaddingView.class).get(0);
        assertEquals(0, slider.getProgress());
        // A tap three quarters of the way along the slider moves it above zero.
        tap(slider, slider.getWidth() * 3 / 4f, slider.getHeight() / 2f);
        int padding = launcher.getIconPadding();
        assertTrue(padding > 0);
        assertEquals(slider.getProgress(), padding);
        // The padding is applied as the app cell icon's left padding.
        assertEquals(padding, cellIconAfterClosing(launcher).getPaddingLeft());
        new IconSettingsScreen(launcher).show();
        // A new icon settings dialog starts its slider at the stored padding.
        assertEquals(padding, find(SettingsScreenTest.shown(), IconPaddingView.class).get(0).getProgress());
    }
}
