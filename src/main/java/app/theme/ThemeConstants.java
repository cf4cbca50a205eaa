package app.theme;

/** The theme in use: the home page's list type name. */
public final class ThemeConstants {
    public static String currentTheme = "THEME_APP_LIST_TYPE_SIDE";

    private ThemeConstants() {
    }
}
