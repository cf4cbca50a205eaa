/*
 * Runs one refresh step for a home-page widget, chosen by the id given at construction. Id 18
 * redraws the analog clock and posts itself again every second. Id 19 rereads and animates the
 * battery dial, id 20 rereads and redraws the week calendar, and id 22 reloads and redraws the
 * weather gauge. The target must be of the class its id expects, or the cast throws.
 */
package androidx.activity;

import app.clock.BatteryView;
import app.clock.ClockView;
import app.clock.WeatherGaugeView;
import app.clock.WeekCalendarView;

/** A widget's refresh step, chosen by id. */
public final class i_2 implements Runnable {
    public final Object target;
    public final int id;

    public i_2(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 18 -> {
                // The analog clock redraws each second until it is detached.
                ClockView clock = (ClockView) target;
                clock.invalidate();
                if (!clock.detached) {
                    clock.handler.postDelayed(this, 1000L);
                }
            }
            case 19 -> {
                BatteryView battery = (BatteryView) target;
                battery.updateBatteryState();
                battery.startAnimation();
            }
            case 20 -> {
                WeekCalendarView calendar = (WeekCalendarView) target;
                calendar.updateDate();
                calendar.invalidate();
            }
            case 22 -> {
                WeatherGaugeView gauge = (WeatherGaugeView) target;
                gauge.loadWeatherData();
                gauge.invalidate();
            }
            // Any other id, such as 21, does nothing.
            default -> {
            }
        }
    }
}
