/*
 * Opens the keyboards screen through the settings list in a Robolectric launcher and checks its
 * two RecyclerViews: variant 0 lists the keyboards and variant 1 their previews, with each
 * keyboard number one higher than its row position. Preview tasks run through AsyncTask on a
 * paused executor, so each test decides when they finish. The static SharedCache.map that holds
 * their bitmaps is cleared before every launcher start. Native graphics mode gives the preview
 * bitmaps real pixels to read.
 */
package app.keyboard;

import static com.lw.pioneeringlauncher.LauncherStartTest.find;
import static com.lw.pioneeringlauncher.LauncherStartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.R;

import common.SharedCache;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import p6.SettingsScreenTest;
import recycler.ItemHolder;
import util.SettingsStore;

/** The keyboards screen, opened from the Keyboards row of the settings list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KeyboardsTest {
    /** Holds the preview tasks until runAll. */
    private final PausedExecutorService background = new PausedExecutorService();
    private Launcher launcher;

    @Before
    public void start() {
        // Queued tasks stay pending until background.runAll, so the loading image can be seen
        // before any preview exists.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // The cache is static and outlives each test's launcher; after the screen opens, the tests
        // expect an empty map, not null.
        SharedCache.map = null;
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static <T extends TextView> T labelled(Class<T> type, String text) {
        for (T view : find(dialog(), type)) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }

    private void openKeyboards() {
        SettingsScreenTest.tapRow(SettingsScreenTest.openSettings(launcher), R.string.keyboards);
        // Running posted main-thread work lays the lists out, so their rows exist as children.
        idle();
    }

    /** The shown list of the variant (0 keyboards, 1 previews), or null. */
    private static RecyclerView list(int variant) {
        for (RecyclerView list : find(dialog(), RecyclerView.class)) {
            // Assumes every RecyclerView in the dialog has a KeyboardListAdapter; the variant
            // field tells the two apart.
            if (((KeyboardListAdapter) list.getAdapter()).variant == variant) {
                return list;
            }
        }
        return null;
    }

    private static ViewGroup row(RecyclerView list, int i) {
        // A child index matches the adapter position only while the list is unscrolled, as it is
        // with these three rows.
        return (ViewGroup) list.getChildAt(i);
    }

    private static String label(RecyclerView list, int i) {
        // Child 0 of a row is its image and child 1 is its label.
        return ((TextView) row(list, i).getChildAt(1)).getText().toString();
    }

    @Test
    public void listsOneRowPerKeyboardAssetWithItsLabel() throws Exception {
        openKeyboards();
        RecyclerView list = list(0);
        // There are three keyboard assets, so the three rows follow from the assets rather than
        // from a fixed count.
        assertEquals(3, launcher.getAssets().list("keyboards").length);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("Keyboard " + (i + 1), label(list, i));
        }
    }

    @Test
    public void aTapAppliesTheRowsKeyboardAndMovesTheAppliedLabel() {
        openKeyboards();
        RecyclerView keyboards = list(0);
        // Row 1 is keyboard 2, so its label gains the -Applied suffix; a later tap in the previews
        // list moves the suffix from 2 to 3.
        tap(row(keyboards, 1));
        assertEquals(2, SettingsStore.prefs.getAppliedKeyboard());
        assertEquals("Keyboard 2-Applied", label(keyboards, 1));
        assertEquals("Keyboard 1", label(keyboards, 0));
        RecyclerView previews = list(1);
        tap(row(previews, 2));
        assertEquals(3, SettingsStore.prefs.getAppliedKeyboard());
        assertEquals("Keyboard 3-Applied", label(previews, 2));
        assertEquals("Keyboard 2", label(previews, 1));
    }

    @Test
    public void aHolderIsBoundToThePositionItIsGivenEvenOutsideTheList() {
        openKeyboards();
        for (int variant = 0; variant < 2; variant++) {
            RecyclerView list = list(variant);
            KeyboardListAdapter adapter = (KeyboardListAdapter) list.getAdapter();
            ItemHolder holder = adapter.createViewHolder(list, variant);
            // Binding position 1 of a freshly made holder that is never attached to the list must
            // still give the label Keyboard 2 and an Integer tag of 2, for both variants.
            adapter.bindViewHolder(holder, 1);
            assertEquals("Keyboard 2", ((TextView) ((ViewGroup) holder.itemView).getChildAt(1)).getText().toString());
            assertEquals(2, holder.itemView.getTag(R.string.TAG_KEYBOARD_NUMBER));
        }
    }

    @Test
    public void theDefaultKeyboardSwitchHidesAndShowsTheListAndIsStoredAndRestored() {
        openKeyboards();
        RecyclerView keyboards = list(0);
        Switch shown = labelled(Switch.class, "Use default keyboard");
        assertTrue(shown.getThumbDrawable() != null && shown.getTrackDrawable() != null);
        tap(shown);
        // Turning the switch on takes the keyboards list out of the view tree and stores true.
        assertNull(keyboards.getParent());
        assertTrue(SettingsStore.prefs.getBoolean(R.string.pref_key__use_default_keyboard, false));

        launcher.dismissPopups();
        openKeyboards();
        Switch toggle = labelled(Switch.class, "Use default keyboard");
        assertTrue(toggle.isChecked());
        assertNull(list(0));
        tap(toggle);
        assertEquals(3, list(0).getChildCount());
        // The default of true makes this check that false was stored, not merely missing.
        assertFalse(SettingsStore.prefs.getBoolean(R.string.pref_key__use_default_keyboard, true));
    }

    @Test
    public void aPreviewLoadsIntoTheCacheAndReplacesTheLoadingImageOfItsRow() {
        openKeyboards();
        ImageView image = (ImageView) row(list(0), 0).getChildAt(0);
        // getDrawable builds a new instance on each call, so a shared ConstantState is how the
        // test shows the image is the loading resource.
        assertSame(launcher.getDrawable(R.drawable.ic_loading).getConstantState(), image.getDrawable().getConstantState());
        assertTrue(SharedCache.map.isEmpty());

        background.runAll();
        idle();
        // Keyboard 1's preview is cached under "1_keyboard". It is as wide as the screen and 30
        // per cent of its height tall in integer math, which is 576 for a height of 1920, and it
        // has the expected red at its centre.
        Bitmap preview = SharedCache.map.get("1_keyboard");
        assertEquals(launcher.screenWidth, preview.getWidth());
        assertEquals(launcher.screenHeight * 30 / 100, preview.getHeight());
        assertEquals(Color.rgb(220, 40, 40), preview.getPixel(preview.getWidth() / 2, preview.getHeight() / 2));
        assertSame(preview, ((BitmapDrawable) image.getDrawable()).getBitmap());
        assertEquals(3, SharedCache.map.size());

        // On reopening, the cached preview is shown at once and no new task is queued.
        launcher.dismissPopups();
        openKeyboards();
        image = (ImageView) row(list(0), 0).getChildAt(0);
        assertSame(preview, ((BitmapDrawable) image.getDrawable()).getBitmap());
        assertFalse(background.hasQueuedTasks());
    }

    @Test
    public void turningTheCustomKeyboardsSwitchOffEmptiesTheCache() {
        openKeyboards();
        background.runAll();
        idle();
        assertEquals(3, SharedCache.map.size());
        Switch toggle = labelled(Switch.class, "Custom keyboards");
        tap(toggle);
        // Turning the custom keyboards switch off leaves an empty map, not null.
        assertTrue(SharedCache.map.isEmpty());
    }
}
