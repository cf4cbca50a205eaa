package util;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.util.TypedValue;
import android.widget.TextView;

import com.bumptech.glide.k_2;
import com.lw.pioneeringlauncher.Launcher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Static helpers shared by the widgets, the pages and the touch handlers. */
public final class DeviceUtils {
    /** Events waiting for syncEvents: payload and channel pairs, in posting order. */
    public static final List<Object[]> pendingEvents = new ArrayList<>();

    private DeviceUtils() {
    }

    /** The battery level in percent, from the sticky battery intent; 0 when there is none. */
    public static float getBatteryLevel() {
        Intent battery = Launcher.instance.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0f;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return scale > 0 ? level * 100f / scale : 0f;
    }

    public static int toFahrenheit(int celsius) {
        return Math.round(celsius * 9 / 5f + 32);
    }

    /** The short English weekday name of today plus n days. */
    public static String dayLabel(int n) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, n);
        return new SimpleDateFormat("EEE", Locale.ENGLISH).format(day.getTime());
    }

    /** First letter upper case, the rest lower case. */
    public static String formatName(String name) {
        if (name == null || name.isEmpty()) {
            return name;
        }
        return name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1).toLowerCase(Locale.ROOT);
    }

    /** Size sp raised by the text-size level (0 small, 2 medium, 4 large), colour, typeface and style. */
    public static void styleText(TextView view, int sp, int sizeLevel, String colorHex, Typeface typeface, int style) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp + sizeLevel);
        view.setTextColor(Color.parseColor("#" + colorHex));
        view.setTypeface(typeface, style);
    }

    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Launcher.instance.getResources().getDisplayMetrics());
    }

    public static void postEvent(Object payload, String channel) {
        pendingEvents.add(new Object[]{payload, channel});
    }

    /** Hands the queued events, in order, to the launcher. */
    public static void syncEvents() {
        List<Object[]> events = new ArrayList<>(pendingEvents);
        pendingEvents.clear();
        for (Object[] event : events) {
            Launcher.instance.onEvent(event[0], (String) event[1]);
        }
    }

    /** Starts a stored component ("package/class"); nothing for an empty one. */
    public static void launchComponent(String component) {
        ComponentName name = component == null || component.isEmpty() ? null : ComponentName.unflattenFromString(component);
        if (name == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).setComponent(name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Launcher.instance.startActivity(intent);
    }

    /** Starts the launch activity of the request's package. */
    public static void launchApp(k_2 request, Object options) {
        Intent intent = Launcher.instance.getPackageManager().getLaunchIntentForPackage(request.g);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Launcher.instance.startActivity(intent);
        }
    }
}
