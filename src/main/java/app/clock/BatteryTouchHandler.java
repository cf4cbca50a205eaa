/*
 * Turns touches on the battery dial into launcher actions. The five swipe and double-tap callbacks
 * each pass a fixed gesture code to the shared Launcher.instance. onTouch checks whether a press
 * landed near the dial and, if so, opens a battery screen. Hit testing reads centerX and centerY
 * from the BatteryView the handler was built with, and writes touchX back to it.
 */
package app.clock;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.R;

import util.DeviceUtils;
import util.GestureListenerBase;
import common.PrefsHolder;

public final class BatteryTouchHandler extends GestureListenerBase {
    public final BatteryView batteryView;
    /**
     * Full side of the hit area. BatteryView passes its own width here, so half of it is the reach
     * from the centre.
     */
    public final float touchSize;

    public BatteryTouchHandler(BatteryView batteryView, Context ctx, float touchSize) {
        super(ctx);
        this.batteryView = batteryView;
        this.touchSize = touchSize;
    }

    @Override
    public void onSwipeUp() {
        Launcher launcher = Launcher.instance;
        // The gesture handlers differ only in the code passed here.
        launcher.onGesture(5);
    }

    @Override
    public void onSwipeDown() {
        Launcher launcher = Launcher.instance;
        launcher.onGesture(2);
    }

    @Override
    public void onSwipeLeft() {
        Launcher launcher = Launcher.instance;
        launcher.onGesture(4);
    }

    @Override
    public void onSwipeRight() {
        Launcher launcher = Launcher.instance;
        launcher.onGesture(1);
    }

    @Override
    public void onDoubleTap() {
        Launcher launcher = Launcher.instance;
        launcher.onGesture(3);
    }

    @Override
    public void bindView() {
        String tag = new com.google.android.gms.common.internal.n_2().a("BATTERY");
        DeviceUtils.postEvent(tag, "BIND_VIEW");
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Only the initial press is tested; moves and releases return at once.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }

        float x = event.getX();
        batteryView.touchX = x;
        float y = event.getY();

        // Example: with touchSize 700 and centerX 350, r1 is 350, so the first box spans x from 0
        // to 700 around the centre, and the second box covers y from 0 to 350 across the top.
        float r1 = touchSize / 2.0f;

        boolean insideCircle =
                batteryView.touchX > (float) (batteryView.centerX - r1)
                        && y > (batteryView.centerY - r1)
                        && batteryView.touchX < (float) (batteryView.centerX + r1)
                        && y < (batteryView.centerY + r1);

        boolean insideTopBox =
                batteryView.touchX > (float) batteryView.centerX - r1
                        && y > 0
                        && batteryView.touchX < batteryView.centerX + r1
                        && y < r1;

        if (!insideCircle && !insideTopBox) {
            return;
        }

        // A battery activity the user picked, stored as a component string, takes priority over
        // the system screen.
        if (PrefsHolder.get().prefs.getBoolean(R.string.pref_key__is_default_battery_changed, false)) {
            String defaultBattery = PrefsHolder.get().prefs.getString(R.string.pref_key__default_battery_activity_pkg, "");
            DeviceUtils.launchComponent(defaultBattery);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The system power-usage screen is started only if some activity resolves it, so a device
        // without one ignores the tap instead of throwing ActivityNotFoundException.
        if (batteryView.context.getPackageManager().resolveActivity(intent, 0) != null) {
            batteryView.context.startActivity(intent);
        }
    }
}
