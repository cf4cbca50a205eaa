/*
 * Tests the app-list home page that the launcher builds at pager index 1 and its widgets.
 * Installed apps are placed into named cells, and a tap on a cell launches that app. Broadcasts
 * keep the clock, calendar and battery views current, and the tests read these views through the
 * launcher's shared view registry. The analog clock repaints each second only while attached. The
 * week calendar and the weather gauge are drawn on a canvas that records text and arcs, so the
 * tests check what is drawn without reading pixels. Tests that change SharedPreferences do so
 * before start(), so the views read those values when they are built.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;


import app.clock.BatteryView;
import app.clock.ClockView;
import app.clock.NodeIconView;
import app.clock.WeatherGaugeView;
import app.clock.WeekCalendarView;
import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.LauncherStartTest;
import com.lw.pioneeringlauncher.R;
import com.lw.pioneeringlauncher.TestApps;
import util.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The app-list home page as the launcher joins it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomePageTest {

    /** Records the texts and arcs drawn on it. */
    static final class RecordingCanvas extends Canvas {
        /**
         * Each string passed to drawText, in call order.
         */
        final List<String> texts = new ArrayList<>();
        /**
         * Each string drawn along a path, such as weekday names or gauge scale labels.
         */
        final List<String> pathTexts = new ArrayList<>();
        /**
         * Each arc as {start angle, sweep angle} in degrees, in draw order, paired by index with
         * arcColors.
         */
        final List<float[]> arcs = new ArrayList<>();
        final List<Integer> arcColors = new ArrayList<>();

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }

        @Override
        public void drawTextOnPath(String text, Path path, float h, float v, Paint paint) {
            pathTexts.add(text);
        }

        @Override
        public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
            arcs.add(new float[]{start, sweep});
            arcColors.add(paint.getColor());
        }
    }

    /**
     * Builds, creates, starts and resumes a Launcher with whatever apps are installed at that
     * moment.
     */
    static Launcher start() {
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /**
     * Reads the content description of the view two levels inside a cell, which is where an app's
     * icon sits in a filled cell.
     */
    static CharSequence label(ViewGroup slot) {
        return ((ViewGroup) slot.getChildAt(0)).getChildAt(0).getContentDescription();
    }

    @Test
    public void appCellsShowTheAppsAtTheirSlotsAndLaunchThem() {
        String[] labels = {"Alpha", "Bravo", "Charlie", "Delta", "Echo"};
        for (String label : labels) {
            TestApps.install("test." + label.toLowerCase(Locale.ROOT), label);
        }
        Launcher launcher = start();
        ThemeAppListPage page = launcher.themeAppList;
        // Five apps go into the cells in label order: Alpha mid-left, Bravo top-left, Delta
        // bottom-left and Echo top-right. With five apps, the mid-right and bottom-right cells
        // keep no children.
        assertEquals("Alpha", label(page.midLeftCell));
        assertEquals("Bravo", label(page.topLeftCell));
        assertEquals("Delta", label(page.bottomLeftCell));
        assertEquals("Echo", label(page.topRightCell));
        assertEquals(0, page.midRightCell.getChildCount());
        assertEquals(0, page.bottomRightCell.getChildCount());

        LauncherStartTest.tap(page.topLeftCell.getChildAt(0));
        Intent started = shadowOf(launcher).getNextStartedActivity();
        // TestApps names each launchable activity package + ".Main", so a tap on the top-left cell
        // starts Bravo's.
        assertEquals(new ComponentName("test.bravo", "test.bravo.Main"), started.getComponent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nodeIconsDrawEachFrameAfreshWithoutABackgroundAndAtZeroSize() {
        Launcher launcher = start();
        NodeIconView node = LauncherStartTest.find(launcher.homePages.get(1), NodeIconView.class).get(0);
        Bitmap frame = Bitmap.createBitmap(node.getWidth(), node.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing twice into the same bitmap, the path still holds two contours, so each frame
        // rebuilds the path and does not add to the last one.
        node.draw(new Canvas(frame));
        node.draw(new Canvas(frame));
        assertEquals(2, LauncherStartTest.contours(node.path));

        Bitmap bare = LauncherStartTest.drawnInParent(new NodeIconView(140, 80, launcher, "FF0000"), 140, 80);
        // Inside a parent with no background, a point within the 140 by 80 icon shows its own
        // colour, FF0000, as pure red.
        assertEquals(Color.RED, bare.getPixel(70, 20));
        // A node of zero size must draw without throwing.
        new NodeIconView(0, 0, launcher, "FF0000").draw(new Canvas(frame));
    }

    @Test
    public void broadcastsKeepClockCalendarAndBatteryCurrent() {
        Launcher launcher = start();
        // A second of main-looper time lets the launcher's startup work run before the fields are
        // blanked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Launcher.viewRegistry.digitalClock.minuteText = "";
        Launcher.viewRegistry.weekCalendar.dayNumber = "";
        // 86,400,000 ms is one day, so the calendar holds yesterday and a tick must recompute day
        // number and weekday rather than keep cached values.
        Launcher.viewRegistry.weekCalendar.currentDate = new Date(System.currentTimeMillis() - 86_400_000L);
        launcher.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new SimpleDateFormat("mm", Locale.getDefault()).format(new Date()), Launcher.viewRegistry.digitalClock.minuteText);
        assertEquals(new SimpleDateFormat("dd", Locale.getDefault()).format(new Date()), Launcher.viewRegistry.weekCalendar.dayNumber);
        assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()), Launcher.viewRegistry.weekCalendar.dayOfWeek);

        BatteryView battery = Launcher.viewRegistry.batteryView;
        // Status 2 is BatteryManager's charging status and 3 is discharging. The level is 42 out
        // of a scale of 100.
        Intent level = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42).putExtra("scale", 100).putExtra("status", 2);
        launcher.sendStickyBroadcast(level);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42f, battery.batteryPercent, 0f);
        assertEquals("Charging", battery.statusText);
        assertSame(battery.chargingIcon, battery.batteryIcon);
        // The same intent gets new extras and is sent again as a sticky broadcast, so the view has
        // to follow a second battery change.
        launcher.sendStickyBroadcast(level.putExtra("status", 3).putExtra("plugged", 0).putExtra("level", 7));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7f, battery.batteryPercent, 0f);
        assertEquals("Discharging", battery.statusText);
        assertSame(battery.dischargingIcon, battery.batteryIcon);
    }

    @Test
    public void analogClockTicksEverySecondOnlyWhileAttached() {
        start();
        ClockView clock = LauncherStartTest.find(Launcher.instance.homePages.get(1), ClockView.class).get(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The flag is cleared after startup, so an invalidation within the next second comes from
        // the clock's own tick.
        shadowOf(clock).clearWasInvalidated();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(clock).wasInvalidated());
        float[] degrees = clock.getSecondsInDegree();
        Calendar now = Calendar.getInstance();
        // Index 2 holds the hour hand: 30 degrees per hour and half a degree per minute. At 14:20,
        // for example, 14 * 30 + 20 * 0.5 = 430, within a tolerance of one degree.
        assertEquals(now.get(Calendar.HOUR_OF_DAY) * 30 + now.get(Calendar.MINUTE) * 0.5f, degrees[2], 1f);
        ((ViewGroup) clock.getParent()).removeView(clock);
        // Once the clock is detached, one more second drains any tick it had already posted before
        // the flag is cleared and three more seconds are watched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(clock).clearWasInvalidated();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(shadowOf(clock).wasInvalidated());
    }

    @Test
    public void weekCalendarDrawsTodayWeekdaysAndHighlightsToday() {
        start();
        WeekCalendarView calendar = Launcher.viewRegistry.weekCalendar;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecordingCanvas canvas = new RecordingCanvas();
        // Draws onto the recording canvas, which stores the calls without rasterising.
        calendar.draw(canvas);
        Date today = new Date();
        assertEquals(new SimpleDateFormat("dd", Locale.getDefault()).format(today), canvas.texts.get(0));
        String month = new SimpleDateFormat("MMMM", Locale.ENGLISH).format(today);
        // Month name with only its first letter upper case.
        assertEquals(month.charAt(0) + month.substring(1).toLowerCase(Locale.ROOT), canvas.texts.get(1));
        assertEquals(List.of("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"), canvas.pathTexts);
        assertEquals(1, canvas.arcs.size());
        int slot = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // Today's weekday slot runs from 0 for Sunday to 6 for Saturday. The highlight arc starts
        // at 180 - 26 * slot, so Wednesday, slot 3, gives 102. Saturday gives 24.
        assertEquals(slot == 6 ? 24f : 180f - 26f * slot, canvas.arcs.get(0)[0], 0f);
        // The highlight is the calendar's colour at alpha 0x80.
        assertEquals(Color.parseColor("#80" + calendar.colorHex), (int) canvas.arcColors.get(0));
    }

    @Test
    public void weatherGaugeShowsStoredWeatherInCelsiusAndFahrenheit() {
        // The values are written before start() so the gauge finds them when it is built. The key
        // strings match what the gauge reads.
        RuntimeEnvironment.getApplication().getSharedPreferences("launcher_settings", 0).edit()
                .putInt("pref_key__temp_current", 20).putString("pref_key__temp_condition", "Rain")
                .putString("pref_key__temp_detail", "Humidity 80%").commit();
        start();
        WeatherGaugeView gauge = Launcher.viewRegistry.weatherGauges.get(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("20°C", gauge.temperatureText);
        assertEquals("Rain", gauge.conditionText);
        assertEquals("Humidity 80%", gauge.detailText);
        RecordingCanvas canvas = new RecordingCanvas();
        gauge.onDraw(canvas);
        // The last arc drawn has a sweep of -20 degrees for 20°C.
        assertEquals(-20f, canvas.arcs.get(canvas.arcs.size() - 1)[1], 0f);

        SettingsStore.prefs.putString(R.string.pref_key__temp_unit, "F");
        gauge.refreshFromPrefs();
        // 20°C is 20 * 9 / 5 + 32 = 68°F once the unit preference is F and the gauge rereads
        // preferences.
        assertEquals("68°F", gauge.temperatureText);
        canvas = new RecordingCanvas();
        gauge.onDraw(canvas);
        // In Fahrenheit the last arc's sweep becomes -36 degrees, and the scale drawn along a path
        // includes the label 120.
        assertEquals(-36f, canvas.arcs.get(canvas.arcs.size() - 1)[1], 0f);
        assertTrue(canvas.pathTexts.contains("120"));
    }
}
