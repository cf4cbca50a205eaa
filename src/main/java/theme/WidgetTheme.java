package theme;

import android.graphics.Typeface;

/** A widget that takes the theme's colour and typeface. */
public interface WidgetTheme {
    void setColorCode(String hex);

    void setTypeface(Typeface typeface);

    void refresh();
}
