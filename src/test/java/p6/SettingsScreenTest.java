/*
 * Tests the settings dialog opened from the app-list home page. openSettings taps that page's
 * clickable icons, and shown runs the main looper and returns the newest dialog's window root.
 * tapRow taps the row whose text matches a string resource. The tests check that the dialog pages
 * between a list and a text-size page, that the icons row opens a second dialog, that
 * dismissPopups closes both, that a chosen text size is stored and restored, and that the row
 * arrow is drawn in the accent colour. The icon-settings tests reuse these helpers.
 */
package p6;

import static com.lw.pioneeringlauncher.LauncherStartTest.find;
import static com.lw.pioneeringlauncher.LauncherStartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.R;

import d6.IconPaddingView;
import j7.ColorGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import util.SettingsStore;

/** The settings screen opened from the home page: its list, its text-size page and its arrows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsScreenTest {

    /** Taps the home page's settings icon and returns the root of the dialog it shows. */
    public static View openSettings(Launcher launcher) {
        // Every ImageView with a click listener on page 1 is tapped. The dialog opened last is the
        // one returned.
        for (ImageView icon : find(launcher.homePages.get(1), ImageView.class)) {
            if (icon.hasOnClickListeners()) {
                tap(icon);
            }
        }
        return shown();
    }

    public static View shown() {
        shadowOf(Looper.getMainLooper()).idle();
        // Running the looper first lets a dialog posted by a tap appear before it is looked up.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the settings row with this label. */
    public static void tapRow(View root, int label) {
        for (TextView text : find(root, TextView.class)) {
            if (text.getText().toString().equals(root.getContext().getString(label))) {
                // The tap goes to the text's parent, the row itself. Every row with a matching
                // text is tapped.
                tap((View) text.getParent());
            }
        }
    }

    @Test
    public void rowsOpenWhatTheyNameAndDismissPopupsClosesTheScreen() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        View root = openSettings(launcher);
        Dialog settings = ShadowDialog.getLatestDialog();
        ViewPager pager = find(root, ViewPager.class).get(0);
        // Two pages: the settings list at index 0 and the text-size page at index 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        tapRow(root, R.string.text_size);
        assertEquals(1, pager.getCurrentItem());
        tapRow(root, R.string.icons);
        // The icons row opens a new dialog, which becomes the latest one.
        View icons = shown();
        assertEquals(1, find(icons, ColorGridView.class).size());
        assertEquals(1, find(icons, IconPaddingView.class).size());
        launcher.dismissPopups();
        assertFalse(settings.isShowing());
        // Both the settings dialog and the icon dialog opened from it are closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void chosenSizeIsStoredCheckedOnReopeningAndResizesTheSample() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        List<RadioButton> buttons = find(openSettings(launcher), RadioButton.class);
        assertTrue(buttons.get(0).isChecked());
        // The second button stores size value 2 and sets the sample to 24 sp. The third stores 4
        // and gives 26 sp.
        tap(buttons.get(1));
        assertEquals(2, SettingsStore.prefs.getInt(R.string.pref_key__text_size, -1));
        assertEquals(24, sampleSp(launcher), 0.01f);
        // Reopening the settings builds new buttons, which must come up with the stored choice
        // checked.
        buttons = find(openSettings(launcher), RadioButton.class);
        assertTrue(buttons.get(1).isChecked());
        tap(buttons.get(2));
        // The checked state moves, so the buttons act as a group with one choice at a time.
        assertFalse(buttons.get(1).isChecked());
        assertEquals(4, SettingsStore.prefs.getInt(R.string.pref_key__text_size, -1));
        assertEquals(26, sampleSp(launcher), 0.01f);
        buttons = find(openSettings(launcher), RadioButton.class);
        assertFalse(buttons.get(0).isChecked() || buttons.get(1).isChecked());
        assertTrue(buttons.get(2).isChecked());
    }

    /** The sample text's size in sp, in the latest settings dialog. */
    private static float sampleSp(Launcher launcher) {
        for (TextView text : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            if (text.getText().toString().equals(launcher.getString(R.string.sample_text))) {
                // getTextSize is in pixels. Dividing by the pixels in one sp gives sp, so at
                // xxhdpi, 3 px per sp, 72 px reads as 24.
                return text.getTextSize() / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1,
                        launcher.getResources().getDisplayMetrics());
            }
        }
        // 0 when no sample text is found in the latest dialog.
        return 0;
    }

    @Test
    public void rowArrowDrawsInTheAccentColour() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        SettingsPageBuilder.RowArrow arrow = find(openSettings(launcher), SettingsPageBuilder.RowArrow.class).get(0);
        // Lays the arrow out at 120 by 120 px so its size does not depend on the dialog.
        arrow.layout(0, 0, 120, 120);
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        arrow.draw(new Canvas(bitmap));
        // Inside the triangle: the accent colour at alpha 0x33.
        int pixel = bitmap.getPixel(60, 60);
        int accent = Color.parseColor("#" + launcher.accentColor);
        assertEquals(0x33, Color.alpha(pixel));
        // Channel tolerance of 8 allows for rounding when a translucent pixel is stored.
        assertEquals(Color.red(accent), Color.red(pixel), 8);
        assertEquals(Color.green(accent), Color.green(pixel), 8);
        assertEquals(Color.blue(accent), Color.blue(pixel), 8);
    }
}
