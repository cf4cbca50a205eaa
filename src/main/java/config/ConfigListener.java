package config;

import android.graphics.Typeface;

/** A widget that follows the accent colour, the typeface and the stored settings. */
public interface ConfigListener {
    void setAccentColor(String color);

    void setTypeface(Typeface typeface);

    void refresh();

    void refreshFromPrefs();
}
