/*
 * Builds, once and in the constructor, a scrolling vertical list with one row per entry of
 * launcher.appList, and adds it to the given layout. Each row holds an icon and a white label in
 * the theme typeface. Tapping a row passes that app's activityInfo to launcher.launch.
 */
package w4;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lw.pioneeringlauncher.Launcher;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/** Fills a layout with a scrolling list of all launchable apps; a tap launches one. */
public final class AllAppsPanel {
    public final RelativeLayout layout;
    public final LinearLayout list;

    public AllAppsPanel(RelativeLayout layout) {
        this.layout = layout;
        Launcher launcher = Launcher.instance;
        PackageManager pm = launcher.getPackageManager();
        ScrollView scroll = new ScrollView(launcher);
        // As tall as its rows, so the page below them still hears its swipes and double tap.
        scroll.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        list = new LinearLayout(launcher);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        // Icons are square, three base units a side: with baseUnit 20 that is 60 by 60 px, inside
        // a row padded 20 px left and right and 5 px top and bottom.
        int rowHeight = launcher.baseUnit * 3;
        for (ResolveInfo app : launcher.appList) {
            LinearLayout row = new LinearLayout(launcher);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(launcher.baseUnit, launcher.baseUnit / 4, launcher.baseUnit, launcher.baseUnit / 4);
            ImageView icon = new ImageView(launcher);
            icon.setLayoutParams(new LinearLayout.LayoutParams(rowHeight, rowHeight));
            // Icon and label are loaded from the package manager one app at a time, on the calling
            // thread.
            icon.setImageDrawable(app.loadIcon(pm));
            row.addView(icon);
            TextView label = new TextView(launcher);
            label.setText(app.loadLabel(pm));
            label.setTextColor(Color.WHITE);
            label.setTypeface(launcher.getThemeTypeface());
            label.setPadding(launcher.baseUnit, 0, 0, 0);
            row.addView(label);
            // Each lambda captures its own loop entry, so every row launches its own app.
            row.setOnClickListener(view -> launcher.launch(app.activityInfo));
            list.addView(row);
        }
        layout.addView(scroll);
    }
}
