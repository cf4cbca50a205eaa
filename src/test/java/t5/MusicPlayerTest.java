/*
 * Robolectric tests for the music player that the launcher places on its third home page. start
 * grants the audio-read permission, and on request it registers the Media provider under the
 * "media" authority with the three SONGS rows. It also gives ShadowMediaPlayer each song's content
 * URI with a duration of 65 s times its id. It then builds a launcher, keeps it in the static
 * field and returns the page's MusicPlayerView. The tests tap that view's buttons or simulate
 * player events, then check texts, player state, stored settings and drawn pixels.
 */
package t5;

import static com.lw.pioneeringlauncher.LauncherStartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.LauncherStartTest;
import com.lw.pioneeringlauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.clock.GradientIconView;
import s7.WaveView;
import util.SettingsStore;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** The music page plays the device's songs through the controls the launcher lays out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MusicPlayerTest {
    /**
     * Each row holds id, title and artist. The id builds the song's URI and its duration, so id 2
     * lasts 130000 ms and shows as "02:10".
     */
    static final String[][] SONGS = {{"1", "Alpha", "Ann"}, {"2", "Beta", "Bob"}, {"3", "Gamma", "Cid"}};

    /** The device's audio as MediaStore gives it. */
    public static final class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded successfully.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor takes whatever projection is asked for, but each row always holds three
            // values, so a projection of any other length makes addRow throw. Selection, arguments
            // and sort order are ignored, so every query returns all three songs in order.
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String[] song : SONGS) {
                cursor.addRow(song);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Inserts, deletes and updates change nothing, so the song list stays fixed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The field is shared by start and the tests, and each call to start replaces it.
     */
    static Launcher launcher;

    static MusicPlayerView start(boolean songs) {
        // The permission is granted even without songs; the last test denies it afterwards to see
        // the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        if (songs) {
            // Without this registration nothing answers queries for the "media" authority, which
            // is how the no-song tests get an empty list.
            Robolectric.setupContentProvider(Media.class, "media");
            for (String[] song : SONGS) {
                Uri uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song[0]);
                // The MediaInfo arguments are the duration and a preparation delay of 0. Song 1
                // gets 65000 ms, which shows as "01:05".
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                        new ShadowMediaPlayer.MediaInfo(65000 * Integer.parseInt(song[0]), 0));
            }
        }
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The player is the first MusicPlayerView on the home page at index 2.
        return LauncherStartTest.find(launcher.homePages.get(2), MusicPlayerView.class).get(0);
    }

    @Test
    public void playStartsAndPausesTheFirstSongAndShowsItsNames() {
        MusicPlayerView view = start(true);
        tap(view.getPlayButtonView());
        assertTrue(view.player.isPlaying());
        assertTrue(view.getEqualizerView().playing);
        assertEquals("Alpha", view.getSongNameView().getText().toString());
        assertEquals("Ann", view.getSingerNameView().getText().toString());
        assertEquals("01:05", view.getSongEndTimeView().getText().toString());
        // Advancing the main looper by 2 s must move the elapsed-time text to "00:02", so that
        // text is refreshed by work the view schedules there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:02", view.getSongStartTimeView().getText().toString());
        tap(view.getPlayButtonView());
        assertFalse(view.player.isPlaying());
        assertFalse(view.getEqualizerView().playing);
    }

    @Test
    public void nextAndPreviousStepRoundTheSongsAndAnEndPlaysTheNextOrTheSameOnRepeat() {
        MusicPlayerView view = start(true);
        // Previous from the first song wraps to the last (Gamma), and the next tap wraps back to
        // Alpha.
        tap(view.getPreviousButtonView());
        assertEquals("Gamma", view.getSongNameView().getText().toString());
        tap(view.getNextButtonView());
        assertEquals("Alpha", view.getSongNameView().getText().toString());
        // Simulating the end of Alpha moves the player to Beta, whose 130000 ms shows as "02:10".
        shadowOf(view.player).invokeCompletionListener();
        assertEquals("Beta", view.getSongNameView().getText().toString());
        assertEquals("02:10", view.getSongEndTimeView().getText().toString());
        // With repeat on, the next completion replays Beta and keeps playing.
        tap(view.getRepeatButtonView());
        shadowOf(view.player).invokeCompletionListener();
        assertEquals("Beta", view.getSongNameView().getText().toString());
        assertTrue(view.player.isPlaying());
    }

    @Test
    public void shuffleAndRepeatTapsToggleTheirSettingsAndIconColours() {
        MusicPlayerView view = start(true);
        // The theme colour is read before any tap because the shuffle icon is expected to be
        // tinted with it while shuffle is on.
        int theme = Color.parseColor("#" + launcher.getThemeColor());
        tap(view.getShuffleButtonView());
        tap(view.getRepeatButtonView());
        assertTrue(SettingsStore.prefs.isShuffleOn());
        assertTrue(SettingsStore.prefs.getBoolean(R.string.pref_key__is_repeat_on, false));
        // The icon is the button's second child, and filter equality here compares both the colour
        // and the mode.
        assertEquals(new PorterDuffColorFilter(theme, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) view.getShuffleButtonView().getChildAt(1)).getColorFilter());
        // Shuffled, next tap after tap does not go round the songs in order.
        Set<Integer> steps = new HashSet<>();
        // Thirty next taps are recorded as steps modulo 3, and adding 3 keeps each step
        // non-negative: going from 2 to 0 gives (0-2+3)%3 = 1, the same as an in-order step.
        // Played in order, every step would be 1, so shuffle must produce more than one distinct
        // step.
        for (int i = 0; i < 30; i++) {
            int before = view.current;
            tap(view.getNextButtonView());
            steps.add((view.current - before + 3) % 3);
        }
        assertTrue(steps.size() > 1);
        // Turning shuffle off resets the icon's tint to white.
        tap(view.getShuffleButtonView());
        assertFalse(SettingsStore.prefs.isShuffleOn());
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) view.getShuffleButtonView().getChildAt(1)).getColorFilter());
    }

    @Test
    public void theSongsListPlaysThePickedSongAndTheSeekBarSeeks() {
        MusicPlayerView view = start(true);
        tap(view.getSongsListButtonView());
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, chooser.getListView().getCount());
        shadowOf(chooser).clickOnItem(2);
        assertEquals("Gamma", view.getSongNameView().getText().toString());
        assertTrue(view.player.isPlaying());
        // The listener is called directly with fromUser true and progress in milliseconds. Idling
        // then lets the seek land, and 61000 ms shows as "01:01".
        shadowOf(view.seekBar).getOnSeekBarChangeListener().onProgressChanged(view.seekBar, 61000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(61, view.player.getCurrentPosition() / 1000);
        assertEquals("01:01", view.getSongStartTimeView().getText().toString());
    }

    @Test
    public void equalizerAndWaveDrawInTheThemeColourAndTakeANewOne() {
        MusicPlayerView view = start(true);
        WaveView wave = LauncherStartTest.find(launcher.homePages.get(2), WaveView.class).get(0);
        // Both the equalizer and the wave must pick up the colour applied through the registry.
        Launcher.themeRegistry.applyColor("00FF00");
        for (View drawn : new View[] {view.getEqualizerView(), wave}) {
            Bitmap bitmap = Bitmap.createBitmap(drawn.getWidth(), drawn.getHeight(), Bitmap.Config.ARGB_8888);
            drawn.draw(new Canvas(bitmap));
            // The bottom row is sampled at 1/32 of the width, so a 320 px wide view is read at x
            // 10.
            assertEquals(Color.GREEN, bitmap.getPixel(drawn.getWidth() / 32, drawn.getHeight() - 1));
        }
    }

    @Test
    public void buttonBackgroundsDrawEachFrameAfreshWithoutABackgroundAndAtZeroSize() {
        MusicPlayerView view = start(false);
        GradientIconView play = (GradientIconView) view.getPlayButtonView().getChildAt(0);
        Bitmap frame = Bitmap.createBitmap(play.getWidth(), play.getHeight(), Bitmap.Config.ARGB_8888);
        // The icon is drawn twice into the same bitmap, and its path must still have one contour,
        // so a second draw must not append to the path.
        play.draw(new Canvas(frame));
        play.draw(new Canvas(frame));
        assertEquals(1, LauncherStartTest.contours(play.path));

        // An icon drawn in a parent with no background must still paint its centre with non-zero
        // alpha.
        Bitmap bare = LauncherStartTest.drawnInParent(new GradientIconView(70, 70, 1, launcher, "FF0000"), 70, 70);
        assertNotEquals(0, Color.alpha(bare.getPixel(35, 35)));
        // A zero-size icon must draw without throwing; there is nothing else to assert.
        new GradientIconView(0, 0, 0, launcher, "FF0000").draw(new Canvas(frame));
    }

    @Test
    public void withoutSongsTheControlsDoNothingAndTheNamesStayUnknown() {
        MusicPlayerView view = start(false);
        // start granted the permission, so it is denied here so that the first play tap has to
        // request it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        tap(view.getPlayButtonView());
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // The latest dialog is remembered so that it can be shown that the songs-list tap opens
        // none.
        Dialog before = ShadowDialog.getLatestDialog();
        for (View button : new View[] {view.getPlayButtonView(), view.getNextButtonView(), view.getPreviousButtonView(), view.getSongsListButtonView()}) {
            tap(button);
        }
        assertEquals(0, view.songs.size());
        // With no songs the player is never created, and the names fall back to "Unknown" with a
        // "00:00" end time.
        assertNull(view.player);
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals("Unknown", view.getSongNameView().getText().toString());
        assertEquals("Unknown", view.getSingerNameView().getText().toString());
        assertEquals("00:00", view.getSongEndTimeView().getText().toString());
    }
}
