/*
 * Builds one home-page app cell from the app at an index of a ResolveInfo list, using a CellConfig
 * for its look. The cell is a RelativeLayout sized as percentages of cfg.width and cfg.height,
 * with a centred icon, an optional colour tint and a click listener that asks the Launcher
 * instance to start the app. createCell does not check the index itself, so hasApp is the bounds
 * check to make first.
 */
package app.core;

import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.R;

import java.util.List;

import util.SettingsStore;

/** The home page's app cells: an app's icon in a cell, which launches the app on a tap. */
public final class AppCellFactory {
    private AppCellFactory() {
    }

    public static boolean hasApp(int index, List apps) {
        return apps != null && index >= 0 && index < apps.size();
    }

    public static View createCell(List apps, int index, CellConfig cfg) {
        ResolveInfo app = (ResolveInfo) apps.get(index);
        Launcher launcher = Launcher.instance;
        RelativeLayout cell = new RelativeLayout(launcher);
        RelativeLayout.LayoutParams cellParams = new RelativeLayout.LayoutParams(
                cfg.width * cfg.widthPercent / 100, cfg.height * cfg.heightPercent / 100);
        for (int rule : cfg.rules) {
            cellParams.addRule(rule);
        }
        cell.setLayoutParams(cellParams);
        cell.setAlpha(cfg.alpha / 100f);
        ImageView icon = new ImageView(launcher);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                cfg.width * cfg.iconWidthPercent / 100, cfg.height * cfg.iconHeightPercent / 100);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setLayoutParams(iconParams);
        icon.setPadding(cfg.padding, cfg.padding, cfg.padding, cfg.padding);
        icon.setImageDrawable(app.loadIcon(launcher.getPackageManager()));
        // The tint is applied only when the stored flag is on. The stored colour falls back to
        // cfg.colorHex, and both are hex digits without the #, which is added before parsing.
        if (SettingsStore.prefs.getBoolean(R.string.pref_key__is_color_set_on_white_icon, false)) {
            String hex = SettingsStore.prefs.getString(R.string.pref_key__white_icon_color, cfg.colorHex);
            icon.setColorFilter(Color.parseColor("#" + hex), PorterDuff.Mode.MULTIPLY);
        }
        icon.setContentDescription(app.loadLabel(launcher.getPackageManager()));
        cell.addView(icon);
        cell.setOnClickListener(view -> launcher.launch(app.activityInfo));
        return cell;
    }
}
