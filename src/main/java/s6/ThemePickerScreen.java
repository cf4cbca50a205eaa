package s6;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.launcher.pager.LauncherPagerAdapter;
import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.R;
import j7.ThemePreviewView;
import p6.SettingsScreen;
import themes.ThemeCatalog;
import util.DeviceUtils;
import util.SettingsStore;

import java.util.ArrayList;
import java.util.Arrays;

/** The theme picker, pageType 6: page 0 lists the themes, page 1 previews and applies a colour. */
public final class ThemePickerScreen {
    public final Launcher launcher;
    public final ArrayList<RelativeLayout> pages = new ArrayList<>();
    public final ArrayList themes = new ArrayList();
    public final ArrayList themeExtras = new ArrayList();
    public final ArrayList colors = new ArrayList();
    public int width;
    public Object preview;
    public LinearLayout previewContainer;
    public ViewPager pager;
    public Dialog dialog;

    /** Reads the themes, the tile labels and the colours from arrays_theme.xml. */
    public ThemePickerScreen(Launcher launcher) {
        this.launcher = launcher;
        this.width = launcher.screenWidth;
        for (String pair : launcher.getResources().getStringArray(R.array.theme_gradients)) {
            themes.add(new ThemeCatalog(pair.split(" ")));
        }
        themeExtras.addAll(Arrays.asList(launcher.getResources().getStringArray(R.array.theme_tile_labels)));
        colors.addAll(Arrays.asList(launcher.getResources().getStringArray(R.array.theme_colors)));
    }

    /** Shows the picker full screen; the preview starts on the first theme. */
    public void show() {
        pager = new ViewPager(launcher);
        pager.setAdapter(new LauncherPagerAdapter(this, 6));
        ((ThemePreviewView) preview).theme = (ThemeCatalog) themes.get(0);
        dialog = SettingsScreen.fullScreen(launcher, pager);
        launcher.showPopup(dialog);
    }

    /** Previews the theme and turns to the preview page. */
    public void select(ThemeCatalog theme) {
        ((ThemePreviewView) preview).theme = theme;
        ((ThemePreviewView) preview).invalidate();
        pager.setCurrentItem(1);
    }

    /** A row of colour swatches, a tap previews one, and an Apply button that applies it. */
    public View createOptionsView() {
        LinearLayout options = new LinearLayout(launcher);
        options.setOrientation(LinearLayout.VERTICAL);
        options.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout swatches = new LinearLayout(launcher);
        int side = width / 10;
        for (Object color : colors) {
            View swatch = new View(launcher);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(side, side);
            params.setMargins(side / 4, side, side / 4, side);
            swatch.setLayoutParams(params);
            swatch.setBackgroundColor(Color.parseColor("#" + color));
            swatch.setOnClickListener(view -> {
                ((ThemePreviewView) preview).color = (String) color;
                ((ThemePreviewView) preview).invalidate();
            });
            swatches.addView(swatch);
        }
        options.addView(swatches);
        TextView apply = new TextView(launcher);
        apply.setText(R.string.apply);
        apply.setPadding(side / 2, side / 4, side / 2, side / 4);
        DeviceUtils.styleText(apply, 18, 0, "FFFFFF", launcher.getThemeTypeface(), 0);
        apply.setOnClickListener(view -> apply(((ThemePreviewView) preview).color));
        options.addView(apply);
        return options;
    }

    /** Makes the colour the launcher's accent: every registered view takes it, and it is stored. */
    public void apply(String hex) {
        launcher.accentColor = hex;
        Launcher.viewRegistry.applyColor(hex);
        Launcher.themeRegistry.applyColor(hex);
        SettingsStore.prefs.putString(R.string.pref_key__theme_color, hex);
    }
}
