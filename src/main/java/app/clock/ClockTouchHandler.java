/*
 * Routes touches and gestures on a launcher widget to launcher actions. mode is fixed at
 * construction and decides which view the layout is cast to: 0 is a ClockView, 1 a
 * WeekCalendarView, and every other value a DigitalClockView. Swipes and double taps ignore mode
 * and forward a fixed code to Launcher.instance.onGesture: right 1, up 2, double tap 3, down 4,
 * left 5. onTouch acts only on ACTION_DOWN. It writes the touch point into the view's fields, then
 * hit-tests it against widgetWidth and widgetHeight to open a clock app, refresh weather or open a
 * calendar app. bindView posts a BIND_VIEW event labelled by mode.
 */
package app.clock;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.R;

import java.util.LinkedHashMap;
import java.util.Map;

import util.DeviceUtils;
import util.GestureListenerBase;
import common.PrefsHolder;
import weather.WeatherEvents;

/* Touch and gesture handling shared by the clock and calendar widgets */
public final class ClockTouchHandler extends GestureListenerBase {
    /**
     * Must match mode. onTouch and bindView cast it to ClockView, WeekCalendarView or
     * DigitalClockView, and a mismatch throws ClassCastException there.
     */
    public final RelativeLayout layout;
    /**
     * widgetWidth and widgetHeight are the pixel bounds used by the hit tests; they are not read
     * from the view. A ClockView built with size 0 passes 0 here, so no mode-0 touch can satisfy
     * both x > 0 and x < 0.
     */
    public final int mode, widgetWidth, widgetHeight;

    public ClockTouchHandler(RelativeLayout layout, Context context, int width, int height, int mode) {
        super(context);
        this.mode = mode;
        this.layout = layout;
        this.widgetWidth = width;
        this.widgetHeight = height;
    }

    @Override
    public void onSwipeRight() {
        // Every case falls through to the default branch, so this swipe sends code 1 whatever the
        // mode; the other gesture methods repeat this shape.
        switch (mode) {
            case 0:
            case 1:
            default:
                Launcher.instance.onGesture(1);
        }
    }

    @Override
    public void onSwipeLeft() {
        switch (mode) {
            case 0:
            case 1:
            default:
                Launcher.instance.onGesture(5);
        }
    }

    @Override
    public void onSwipeUp() {
        switch (mode) {
            case 0:
            case 1:
            default:
                Launcher.instance.onGesture(2);
        }
    }

    @Override
    public void onSwipeDown() {
        switch (mode) {
            case 0:
            case 1:
            default:
                Launcher.instance.onGesture(4);
        }
    }

    @Override
    public void onDoubleTap() {
        switch (mode) {
            case 0:
            case 1:
            default:
                Launcher.instance.onGesture(3);
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        switch (mode) {
            case 0:
                // Only the finger-down event acts, so move and up events do nothing. touchX is
                // stored on the view even when the point misses the widget.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((ClockView) layout).touchX = event.getX();
                    float touchY = event.getY();
                    // Touch inside the widget bounds
                    if ((((ClockView) layout).touchX > 0 && ((ClockView) layout).touchX < (float)widgetWidth)
                            && (touchY > 0 && touchY < (float)widgetHeight)) {
                        // A clock app picked by the user wins. Its stored component string is
                        // launched, and an unset key yields an empty string.
                        if (PrefsHolder.get().prefs.getBoolean(R.string.pref_key__is_default_clock_changed, false)) {
                            DeviceUtils.launchComponent(
                                    PrefsHolder.get().prefs.getString(
                                            R.string.pref_key__default_clock_activity_pkg,
                                            ""));
                        } else {
                            // Otherwise the platform's show-alarms intent is used.
                            Intent intent = new Intent(android.provider.AlarmClock.ACTION_SHOW_ALARMS);
                            // NEW_TASK lets startActivity run from a context that need not be an
                            // Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            // When no installed app handles the intent, resolveActivity returns
                            // null and the tap does nothing, so ActivityNotFoundException is not
                            // thrown.
                            if (((ClockView) layout).context.getPackageManager().resolveActivity(intent, 0) != null)
                                ((ClockView) layout).context.startActivity(intent);

                        }
                    }
                }
                // Returning here keeps mode 0 from falling into the calendar case.
                return;
            case 1:
                // Regions for a 600x400 widget: the left strip is x in (0,100) at any height;
                // bottom-middle is x in (100,450) with y in (300,400); bottom-right is x in
                // (450,600) with y in (300,400). The x ranges do not overlap, so at most one
                // branch fires per tap, and taps in the upper area right of the strip do nothing.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((WeekCalendarView) layout).touchX = event.getX();
                    ((WeekCalendarView) layout).touchY = event.getY();

                    // Left Region: Weather Module
                    if ((((WeekCalendarView) layout).touchX > 0 && ((WeekCalendarView) layout).touchY > 0)
                            && (((WeekCalendarView) layout).touchX < widgetWidth / 6
                            && ((WeekCalendarView) layout).touchY < widgetHeight)) {
                        // Popups are dismissed first. Then a weather update event is posted under
                        // the WEATHER key, and DeviceUtils.syncEvents is called after it.
                        Launcher.instance.dismissPopups();
                        DeviceUtils.postEvent(WeatherEvents.createUpdate(), "WEATHER");
                        DeviceUtils.syncEvents();
                    }

                    // Bottom-Middle Region: Weather Module
                    if (((WeekCalendarView) layout).touchX > widgetWidth / 6.0F
                            && ((WeekCalendarView) layout).touchY > widgetHeight * 3 / 4.0F
                            && ((WeekCalendarView) layout).touchX < widgetWidth * 3 / 4.0F
                            && ((WeekCalendarView) layout).touchY < widgetHeight) {
                        // Same weather refresh as the left strip.
                        Launcher.instance.dismissPopups();
                        DeviceUtils.postEvent(WeatherEvents.createUpdate(), "WEATHER");
                        DeviceUtils.syncEvents();
                    }

                    // Bottom-Right Corner Region: Opens Calendar App
                    if (((WeekCalendarView) layout).touchX > widgetWidth * 3 / 4.0F
                            && ((WeekCalendarView) layout).touchY > widgetHeight * 3 / 4.0F
                            && ((WeekCalendarView) layout).touchX < widgetWidth
                            && ((WeekCalendarView) layout).touchY < widgetHeight) {
                        // A calendar app picked by the user takes priority over the built-in
                        // candidate list.
                        if (PrefsHolder.get().prefs.getBoolean(R.string.pref_key__is_default_calender_changed, false)) {
                                DeviceUtils.launchComponent(
                                        PrefsHolder.get().prefs.getString(
                                                R.string.pref_key__default_calender_activity_pkg,
                                                ""));
                        } else {
                            // LinkedHashMap keeps insertion order, so candidates are checked in
                            // the order they are put; the loop reads only the keys.
                            Map<String, String> packageLabels = new LinkedHashMap<>();
                            packageLabels.put("com.google.android.calendar", "Calendar");
                            packageLabels.put("com.android.calendar", "Calendar");
                            packageLabels.put("com.samsung.android.calendar", "Calendar");
                            packageLabels.put("com.bbk.calendar", "Calendar");
                            packageLabels.put("com.xiaomi.calendar", "Calendar");

                            // Launch the first installed calendar app from the list
                            try {
                                // Any exception other than a missing package reaches the outer
                                // catch. That ends the loop silently, so later candidates are not
                                // tried.
                                PackageManager packageManager = Launcher.instance.getPackageManager();
                                for (Map.Entry<String, String> curPackageLabel : packageLabels.entrySet()) {
                                    String curPackageName = curPackageLabel.getKey();
                                    try {
                                        // getPackageInfo throws NameNotFoundException for a
                                        // package that is not installed, which skips to the next
                                        // candidate.
                                        packageManager.getPackageInfo(curPackageName, 0);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        continue;
                                    }
                                    // The first installed candidate is put into a launch request
                                    // with its package name and handed to DeviceUtils.launchApp.
                                    // break ends the search, so at most one app opens, and none
                                    // opens when no candidate is installed.
                                    com.bumptech.glide.k_2 launchRequest = new com.bumptech.glide.k_2();
                                    launchRequest.g = curPackageName;
                                    launchRequest.e = false;
                                    DeviceUtils.launchApp(launchRequest, null);
                                    break;
                                }
                            } catch (Exception ignored) {

                            }
                        }
                    }
                }
                return;
            // The touch x is kept in the view's touchX field. A hit needs showTime set, x between
            // notchLeft and three quarters of the width (integer math, so 600 gives 450), and y
            // between unit and the height.
            case 2:
            default:
                // Mode 2 and any unknown mode treat the layout as a DigitalClockView. On a hit
                // they open a clock app the same way mode 0 does.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((DigitalClockView) layout).touchX = event.getX();
                    float touchY = event.getY();
                    // Touch on the time area while the time is shown
                    if (((DigitalClockView) layout).showTime && (((DigitalClockView) layout).touchX > ((DigitalClockView) layout).notchLeft
                            && touchY > ((DigitalClockView) layout).unit
                            && ((DigitalClockView) layout).touchX < widgetWidth * 3 / 4 && touchY < widgetHeight)) {
                        if (PrefsHolder.get().prefs.getBoolean(R.string.pref_key__is_default_clock_changed, false)) {
                            DeviceUtils.launchComponent(
                                    PrefsHolder.get().prefs.getString(
                                            R.string.pref_key__default_clock_activity_pkg,
                                            ""));
                        } else {
                            Intent intent = new Intent(android.provider.AlarmClock.ACTION_SHOW_ALARMS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            if (((DigitalClockView) layout).context.getPackageManager().resolveActivity(intent, 0) != null)
                                ((DigitalClockView) layout).context.startActivity(intent);
                        }
                    }
                }
        }
    }

    @Override
    public void bindView() {
        // Each branch casts the layout to the view type for its mode. The cast and the getClass
        // call throw if layout is null or of another type, before any event is posted.
        switch (mode) {
            case 0:
                ((ClockView) layout).getClass();
                DeviceUtils.postEvent(new com.google.android.gms.common.internal.n_2().a("CLOCK"), "BIND_VIEW");
                return;
            case 1:
                WeekCalendarView weekCalendarView = (WeekCalendarView) layout;
                weekCalendarView.getClass();
                // Mode 1 posts under the label CALENDER; modes 0, 2 and all others post under
                // CLOCK.
                DeviceUtils.postEvent(new com.google.android.gms.common.internal.n_2().a("CALENDER"), "BIND_VIEW");
                return;
            case 2:
            default:
                ((DigitalClockView)layout).getClass();
                DeviceUtils.postEvent(new com.google.android.gms.common.internal.n_2().a("CLOCK"), "BIND_VIEW");
        }
    }
}
