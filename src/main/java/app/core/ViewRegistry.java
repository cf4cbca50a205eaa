/*
 * Holds the home page's live widgets and a list of themed views, so one call can recolour them
 * all. applyColor passes the colour to the themed views that implement WidgetTheme. It then sets
 * the colour on each widget field that is not null and invalidates the clock, calendar and battery
 * so they redraw.
 */
package app.core;

import android.view.View;

import app.clock.BatteryView;
import app.clock.DigitalClockView;
import app.clock.WeatherGaugeView;
import app.clock.WeekCalendarView;
import config.ConfigListener;
import theme.WidgetTheme;

import java.util.ArrayList;
import java.util.List;

/** The home page's live widgets, and the themed views that follow the theme colour. */
public final class ViewRegistry {
    public DigitalClockView digitalClock;
    public List<WeatherGaugeView> weatherGauges;
    public WeekCalendarView weekCalendar;
    public BatteryView batteryView;
    /**
     * register does not check for duplicates, so a view added twice is coloured twice.
     */
    public final List<View> themed = new ArrayList<>();

    public void register(View view) {
        themed.add(view);
    }

    /** Gives every widget of this registry a new theme colour. */
    public void applyColor(String hex) {
        for (View view : themed) {
            if (view instanceof WidgetTheme) {
                ((WidgetTheme) view).setColorCode(hex);
            }
        }
        if (digitalClock != null) {
            digitalClock.colorCode = hex;
            digitalClock.invalidate();
        }
        if (weatherGauges != null) {
            for (ConfigListener gauge : weatherGauges) {
                gauge.setAccentColor(hex);
            }
        }
        if (weekCalendar != null) {
            weekCalendar.colorHex = hex;
            weekCalendar.invalidate();
        }
        if (batteryView != null) {
            batteryView.colorHex = hex;
            batteryView.invalidate();
        }
    }
}
