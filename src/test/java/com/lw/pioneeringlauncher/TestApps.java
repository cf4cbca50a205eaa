/*
 * Registers apps in Robolectric's package manager so the launcher finds them as launchable when it
 * starts. Each call adds one exported activity with a fixed label and a MAIN/LAUNCHER filter, and
 * returns its component.
 */
package com.lw.pioneeringlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Installs launchable apps in Robolectric's package manager. */
public final class TestApps {
    private TestApps() {
    }

    /** An app of package pkg whose launchable activity pkg.Main is labelled label. */
    public static ComponentName install(String pkg, String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        // Adding is skipped if the component is already known, so a second call with the same
        // package relabels the existing activity.
        ActivityInfo activity = pm.addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = label;
        activity.exported = true;
        // The changed label and exported flag take effect only once the activity is written back
        // to the package manager.
        pm.addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN action with the LAUNCHER category is what makes the activity show up as a
        // launchable app.
        pm.addIntentFilterForActivity(component, filter);
        return component;
    }
}
