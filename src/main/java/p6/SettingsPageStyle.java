/*
 * Holds the sizes, colours, typeface and text-size level that the settings pages read; the fields
 * stay empty until init fills them from the launcher and the stored preferences.
 */
package p6;

import android.graphics.Typeface;
import android.widget.TextView;

import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.R;

import util.SettingsStore;

/** Sizes, colours and text settings shared by the settings pages. */
public final class SettingsPageStyle {
    public final int id;
    public Launcher launcher;
    public int width, height, padding, textSize;
    public String backgroundColor, lineColor, accentColor, disabledColor;
    public Typeface typeface;
    public TextView sampleText;

    public SettingsPageStyle(int id) {
        this.id = id;
    }

    /** Fills the style from the launcher and the stored text-size level. */
    public void init() {
        launcher = Launcher.instance;
        width = launcher.screenWidth;
        height = launcher.screenHeight;
        // Integer halving: a base unit of 25 gives a padding of 12.
        padding = launcher.baseUnit / 2;
        backgroundColor = "000000";
        // The "33" prefix is an alpha byte, so lines use the theme colour at 0x33 of 0xFF opacity,
        // about a fifth.
        lineColor = "33" + launcher.getThemeColor();
        accentColor = launcher.getThemeColor();
        disabledColor = "808080";
        typeface = launcher.getThemeTypeface();
        textSize = SettingsStore.prefs.getInt(R.string.pref_key__text_size, 0);
    }
}
