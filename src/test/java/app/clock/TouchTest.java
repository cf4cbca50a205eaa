/*
 * Drives the home-screen widgets in a Robolectric launcher by calling each view's touch listener
 * directly with made-up events, then checks which activity was started or which setting or text
 * changed. The helpers share the static Launcher.instance and SettingsStore.prefs with the code
 * under test. resolves makes a system action resolvable, and started pops the next started intent.
 * The binding tests set the is-changed flag and a "package/class" string together, and each
 * expects that component to win over the widget's default action.
 */
package app.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.view.MotionEvent;
import android.view.View;

import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.LauncherStartTest;
import com.lw.pioneeringlauncher.R;
import com.lw.pioneeringlauncher.TestApps;
import p6.SettingsScreen;
import util.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Widget taps, long presses and gestures, through the touch listeners the launcher sets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TouchTest {

    static Launcher start() {
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    static void touch(View view, int action, float x, float y, long time) {
        // Down time and event time are both set to time, with no meta state; because the listener
        // is called directly, the view's bounds and its parents play no part.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        shadowOf(view).getOnTouchListener().onTouch(view, event);
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y, SystemClock.uptimeMillis());
        touch(view, MotionEvent.ACTION_UP, x, y, SystemClock.uptimeMillis());
    }

    static void resolves(String action) {
        // The clock test expects a tap to start nothing before this is registered, so without it
        // the widget's default action finds no activity.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "test.system";
        info.activityInfo.name = "test.system.Screen";
        shadowOf(Launcher.instance.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
    }

    static Intent started() {
        // Each call removes the intent it returns, so a following assertNull(started()) checks
        // that nothing else was launched.
        return shadowOf(Launcher.instance).getNextStartedActivity();
    }

    @Test
    public void clockTapsOpenAlarmsInsideTheirHitAreaOrTheBoundApp() {
        start();
        ClockView clock = LauncherStartTest.find(Launcher.instance.homePages.get(1), ClockView.class).get(0);
        DigitalClockView digital = Launcher.viewRegistry.digitalClock;
        tap(clock, clock.width / 2f, clock.height / 2f);
        assertNull(started());
        resolves(AlarmClock.ACTION_SHOW_ALARMS);
        // One pixel past the clock's width is outside its hit area, although the listener still
        // receives the tap.
        tap(clock, clock.width + 1f, clock.height / 2f);
        assertNull(started());
        tap(clock, clock.width / 2f, clock.height / 2f);
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, started().getAction());
        tap(digital, digital.width / 2f, digital.height / 2f);
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, started().getAction());
        // A tenth of the width lies outside the part of the digital clock that opens alarms.
        tap(digital, digital.width / 10f, digital.height / 2f);
        assertNull(started());

        SettingsStore.prefs.putBoolean(R.string.pref_key__is_default_clock_changed, true);
        SettingsStore.prefs.putString(R.string.pref_key__default_clock_activity_pkg, "test.clock/test.clock.Main");
        tap(clock, clock.width / 2f, clock.height / 2f);
        assertEquals(new ComponentName("test.clock", "test.clock.Main"), started().getComponent());
    }

    @Test
    public void batteryTapOpensPowerUsageOrTheBoundAppAndNothingForAnEmptyBinding() {
        start();
        BatteryView battery = Launcher.viewRegistry.batteryView;
        resolves("android.intent.action.POWER_USAGE_SUMMARY");
        tap(battery, battery.centerX / 2f, battery.centerY + battery.centerX / 2f);
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY", started().getAction());

        SettingsStore.prefs.putBoolean(R.string.pref_key__is_default_battery_changed, true);
        // With the flag set and an empty component, the tap starts neither a bound app nor power
        // usage.
        SettingsStore.prefs.putString(R.string.pref_key__default_battery_activity_pkg, "");
        tap(battery, battery.centerX, battery.centerY);
        assertNull(started());
        SettingsStore.prefs.putString(R.string.pref_key__default_battery_activity_pkg, "test.power/test.power.Main");
        tap(battery, battery.centerX, battery.centerY);
        assertEquals(new ComponentName("test.power", "test.power.Main"), started().getComponent());
    }

    @Test
    public void calendarWeatherRegionsClosePopupsAndReloadTheGauges() {
        Launcher launcher = start();
        WeekCalendarView calendar = Launcher.viewRegistry.weekCalendar;
        WeatherGaugeView gauge = Launcher.viewRegistry.weatherGauges.get(0);
        int w = launcher.screenWidth;
        int h = launcher.screenHeight / 2;
        SettingsScreen settings = new SettingsScreen(launcher);
        settings.show();
        SettingsStore.prefs.put(R.string.pref_key__temp_current, 31);
        // A tap in the left twelfth closes the open settings dialog and reloads the gauge from the
        // stored 31.
        tap(calendar, w / 12f, h / 2f);
        assertFalse(settings.dialog.isShowing());
        assertEquals("31°C", gauge.temperatureText);

        SettingsStore.prefs.put(R.string.pref_key__temp_current, -4);
        tap(calendar, w / 2f, h / 2f);
        // A tap at the centre of the calendar reloads nothing, so the gauge keeps 31 until the tap
        // in the bottom eighth shows -4.
        assertEquals("31°C", gauge.temperatureText);
        tap(calendar, w / 2f, h * 7 / 8f);
        assertEquals("-4°C", gauge.temperatureText);
    }

    @Test
    public void calendarCornerLaunchesTheBoundOrTheFirstInstalledCalendar() {
        TestApps.install("com.android.calendar", "Calendar");
        TestApps.install("com.bbk.calendar", "Calendar 2");
        Launcher launcher = start();
        WeekCalendarView calendar = Launcher.viewRegistry.weekCalendar;
        float x = launcher.screenWidth * 7 / 8f;
        // screenHeight / 2 is integer division done before the float scaling: an odd height of
        // 1851 gives 925 * 7 / 8 = 809.375.
        float y = launcher.screenHeight / 2 * 7 / 8f;
        tap(calendar, x, y);
        // Both calendars are installed before start; the corner opens the first one, and only one
        // activity is started.
        assertEquals("com.android.calendar", started().getComponent().getPackageName());
        assertNull(started());

        SettingsStore.prefs.putBoolean(R.string.pref_key__is_default_calender_changed, true);
        SettingsStore.prefs.putString(R.string.pref_key__default_calender_activity_pkg, "test.cal/test.cal.Main");
        tap(calendar, x, y);
        assertEquals(new ComponentName("test.cal", "test.cal.Main"), started().getComponent());
        assertNull(started());
    }

    @Test
    public void longPressBindsAnAppThatTheNextTapLaunches() {
        ComponentName app = TestApps.install("test.watch", "Watch");
        start();
        BatteryView battery = Launcher.viewRegistry.batteryView;
        touch(battery, MotionEvent.ACTION_DOWN, battery.centerX, battery.centerY, SystemClock.uptimeMillis());
        // Only a DOWN is sent. The queue is drained first, then idling the looper for one second,
        // past the detector's long-press timeout, makes the long press fire and show the chooser.
        started();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        // The test expects item 0 to be the Watch app, whose flattened name is then stored
        // together with the flag.
        shadowOf(chooser).clickOnItem(0);
        assertTrue(SettingsStore.prefs.getBoolean(R.string.pref_key__is_default_battery_changed, false));
        assertEquals(app.flattenToString(), SettingsStore.prefs.getString(R.string.pref_key__default_battery_activity_pkg, ""));
        tap(battery, battery.centerX, battery.centerY);
        assertEquals(app, started().getComponent());

        Launcher.instance.chooseAppFor("CLOCK");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Launcher.instance.dismissPopups();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void swipesAndDoubleTapMoveTheHomePager() {
        Launcher launcher = start();
        View page = launcher.homePages.get(1);
        long t = SystemClock.uptimeMillis();
        // Explicit times let the detector compute velocity: 300 px per 20 ms is about 15000 px per
        // second, and a dx of -600 is a left swipe that moves the pager from 1 to 2.
        touch(page, MotionEvent.ACTION_DOWN, 900, 500, t);
        touch(page, MotionEvent.ACTION_MOVE, 600, 500, t + 20);
        touch(page, MotionEvent.ACTION_UP, 300, 500, t + 40);
        assertEquals(2, launcher.homePager.getCurrentItem());
        ClockView clock = LauncherStartTest.find(page, ClockView.class).get(0);
        // A drag from x 50 to 400 on the clock, a child of the page, is a right swipe and moves
        // the pager back to 1.
        touch(clock, MotionEvent.ACTION_DOWN, 50, 200, t + 100);
        touch(clock, MotionEvent.ACTION_MOVE, 200, 200, t + 120);
        touch(clock, MotionEvent.ACTION_UP, 400, 200, t + 140);
        assertEquals(1, launcher.homePager.getCurrentItem());
        // Here dy is -600 with no sideways travel, an upward swipe, which the test expects to move
        // the pager to 0.
        touch(page, MotionEvent.ACTION_DOWN, 500, 900, t + 200);
        touch(page, MotionEvent.ACTION_MOVE, 500, 600, t + 220);
        touch(page, MotionEvent.ACTION_UP, 500, 300, t + 240);
        assertEquals(0, launcher.homePager.getCurrentItem());
        touch(page, MotionEvent.ACTION_DOWN, 500, 500, t + 300);
        touch(page, MotionEvent.ACTION_UP, 500, 500, t + 330);
        // The second DOWN comes 70 ms after the first UP, at the same point, inside the detector's
        // double-tap window.
        touch(page, MotionEvent.ACTION_DOWN, 500, 500, t + 400);
        touch(page, MotionEvent.ACTION_UP, 500, 500, t + 430);
        assertEquals(1, launcher.homePager.getCurrentItem());
    }
}
