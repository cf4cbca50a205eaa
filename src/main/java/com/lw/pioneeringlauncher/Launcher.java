/*
 * The launcher's main activity. onCreate stores itself in the static instance and replaces both
 * static registries. It then derives size units from the screen, reads the settings and the sorted
 * app list, builds the home ViewPager at the app-list page, and registers widgetReceiver for time
 * and battery broadcasts, which onDestroy unregisters. Other classes reach it through instance to
 * launch apps, route gestures, show tracked popups and pick the app a widget opens.
 */
package com.lw.pioneeringlauncher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import androidx.activity.result.c_2;
import androidx.viewpager.widget.ViewPager;

import app.core.ViewRegistry;
import app.launcher.pager.LauncherPagerAdapter;
import app.ui.ThemeAppListPage;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import t5.MusicPlayerView;
import util.SettingsStore;
import w4.AllAppsPanel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The home-screen activity: builds the home pager and joins the widgets to the system. */
public class Launcher extends Activity {
    /**
     * Set in onCreate; code that reads it before then sees null.
     */
    public static Launcher instance;
    /**
     * Replaced by a fresh registry in each onCreate, so these fields no longer hold views from an
     * earlier activity.
     */
    public static ViewRegistry viewRegistry = new ViewRegistry();
    public static ViewRegistry themeRegistry = new ViewRegistry();

    /**
     * Pixel sizes from onCreate: on a 1080 x 2400 screen, sizeUnit is 1080 / 35 = 30, baseUnit is
     * 1080 / 27 = 40 and dockHeight is 2400 / 8 = 300. lastPageIndex is the upper bound for
     * forward paging in onGesture.
     */
    public int screenWidth, screenHeight, sizeUnit, baseUnit, dockHeight, lastPageIndex;
    /**
     * Hex digits without a leading #, replaced by the stored theme colour in onCreate.
     */
    public String accentColor = "01FDD7";
    public String fontPath = "fonts/ZCOOLQingKeHuangYou-Regular.ttf";
    public List<ResolveInfo> appList = new ArrayList<>();
    public final ArrayList<RelativeLayout> homePages = new ArrayList<>();
    public ThemeAppListPage themeAppList;
    public SettingsStore settings;
    public ViewPager homePager;
    public SlidingUpPanelLayout slidingLayout;
    public RelativeLayout allAppsLayout;
    public AllAppsPanel allAppsPanel;
    public final ArrayList<Dialog> popups = new ArrayList<>();
    /**
     * Loaded lazily by getThemeTypeface and reused after that.
     */
    private Typeface themeTypeface;

    /** Time ticks refresh the clock and calendar; battery changes refresh the battery dial. */
    public final BroadcastReceiver widgetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A battery broadcast updates only the battery dial and returns. The other actions the
            // filter admits, time tick and time change, refresh the clock and calendar.
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                if (viewRegistry.batteryView != null) {
                    viewRegistry.batteryView.updateBatteryState();
                    viewRegistry.batteryView.invalidate();
                }
                return;
            }
            if (viewRegistry.digitalClock != null) {
                viewRegistry.digitalClock.updateTime();
                viewRegistry.digitalClock.invalidate();
            }
            if (viewRegistry.weekCalendar != null) {
                viewRegistry.weekCalendar.updateDate();
                viewRegistry.weekCalendar.invalidate();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        viewRegistry = new ViewRegistry();
        themeRegistry = new ViewRegistry();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        sizeUnit = screenWidth / 35;
        baseUnit = screenWidth / 27;
        dockHeight = screenHeight / 8;
        settings = new SettingsStore(this);
        accentColor = settings.getString(R.string.pref_key__theme_color, accentColor);
        appList = loadApps();
        themeAppList = new ThemeAppListPage(this, this, settings);
        themeAppList.resultLauncher = new c_2();
        themeAppList.resultLauncher.value = new MusicPlayerView(this);
        homePager = new ViewPager(this);
        homePager.setAdapter(new LauncherPagerAdapter(this));
        // The pager opens at index themeAppList.rowCount, the same page that gestures 3 and 4
        // return to.
        homePager.setCurrentItem(themeAppList.rowCount);
        setContentView(homePager);
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // Time ticks arrive once a minute. ACTION_BATTERY_CHANGED is sticky, so the receiver can
        // get the current battery state as soon as it is registered.
        registerReceiver(widgetReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; open popups are closed before the activity goes
        // away.
        unregisterReceiver(widgetReceiver);
        dismissPopups();
        super.onDestroy();
    }

    /** The launchable apps, sorted by label. */
    public final List<ResolveInfo> loadApps() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = new ArrayList<>(getPackageManager().queryIntentActivities(main, 0));
        // The launcher leaves itself out of its own list.
        apps.removeIf(info -> getPackageName().equals(info.activityInfo.packageName));
        // Labels are compared without regard to case.
        Collections.sort(apps, (a, b) -> String.valueOf(a.loadLabel(getPackageManager()))
                .compareToIgnoreCase(String.valueOf(b.loadLabel(getPackageManager()))));
        return apps;
    }

    /** Starts the activity of one launchable app. */
    public final void launch(ActivityInfo info) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(info.packageName, info.name));
        // NEW_TASK starts the app in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public final String getAppTitle() {
        return getString(R.string.app_name);
    }

    public final String getThemeColor() {
        return accentColor;
    }

    public final Typeface getThemeTypeface() {
        // Created from the asset on the first call only; changing fontPath afterwards does not
        // change the cached typeface.
        if (themeTypeface == null) {
            themeTypeface = Typeface.createFromAsset(getAssets(), fontPath);
        }
        return themeTypeface;
    }

    public final int getIconPadding() {
        return settings.getInt(R.string.pref_key__icon_padding, 0);
    }

    /** The side of one theme tile: a quarter of the screen width. */
    public final int getTileSize() {
        return screenWidth / 4;
    }

    /** 1 previous page, 5 next page, 2 the side page, 3 and 4 the app-list page. */
    public final void onGesture(int code) {
        // Gestures that arrive before the pager exists are ignored.
        if (homePager == null) {
            return;
        }
        int current = homePager.getCurrentItem();
        switch (code) {
            case 1 -> homePager.setCurrentItem(Math.max(0, current - 1));
            // Clamped: with current 3 and lastPageIndex 3, code 5 gives min(3, 4) = 3, so the page
            // stays put.
            case 5 -> homePager.setCurrentItem(Math.min(lastPageIndex, current + 1));
            case 2 -> homePager.setCurrentItem(0);
            case 3, 4 -> homePager.setCurrentItem(themeAppList.rowCount);
            default -> { }
        }
    }

    /** Shows a dialog that dismissPopups closes. */
    public final void showPopup(Dialog dialog) {
        // Tracked so that dismissPopups, which onDestroy also calls, can close it.
        popups.add(dialog);
        dialog.show();
    }

    public final void dismissPopups() {
        for (Dialog dialog : popups) {
            dialog.dismiss();
        }
        // Cleared after the loop, since removing entries while iterating over the list would throw
        // ConcurrentModificationException.
        popups.clear();
    }

    /** Handles an event handed on by DeviceUtils.syncEvents. */
    public final void onEvent(Object payload, String channel) {
        // WEATHER makes every gauge reread its stored settings, BIND_VIEW takes the payload's text
        // as a widget name, and other channels are ignored.
        if ("WEATHER".equals(channel)) {
            if (viewRegistry.weatherGauges != null) {
                for (app.clock.WeatherGaugeView gauge : viewRegistry.weatherGauges) {
                    gauge.refreshFromPrefs();
                }
            }
        } else if ("BIND_VIEW".equals(channel)) {
            chooseAppFor(String.valueOf(payload));
        }
    }

    /** A chooser of the launchable apps; the pick becomes the widget's tap target. */
    public final void chooseAppFor(String widget) {
        int changedKey;
        int componentKey;
        // Only these three names map to a pair of keys. Any other name returns without a chooser,
        // so callers must send the exact spelling CALENDER.
        switch (widget) {
            case "CLOCK" -> {
                changedKey = R.string.pref_key__is_default_clock_changed;
                componentKey = R.string.pref_key__default_clock_activity_pkg;
            }
            case "CALENDER" -> {
                changedKey = R.string.pref_key__is_default_calender_changed;
                componentKey = R.string.pref_key__default_calender_activity_pkg;
            }
            case "BATTERY" -> {
                changedKey = R.string.pref_key__is_default_battery_changed;
                componentKey = R.string.pref_key__default_battery_activity_pkg;
            }
            default -> {
                return;
            }
        }
        // The which index from the chooser refers to this same list, so the labels and the picks
        // stay aligned.
        List<ResolveInfo> apps = loadApps();
        CharSequence[] labels = new CharSequence[apps.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = apps.get(i).loadLabel(getPackageManager());
        }
        AlertDialog chooser = new AlertDialog.Builder(this)
                .setItems(labels, (dialog, which) -> {
                    ActivityInfo info = apps.get(which).activityInfo;
                    // Stored as a flattened ComponentName (package/class), after which that
                    // widget's changed flag is set to true.
                    settings.putString(componentKey, new ComponentName(info.packageName, info.name).flattenToString());
                    settings.putBoolean(changedKey, true);
                })
                .create();
        showPopup(chooser);
    }
}
