package themes;

import java.util.ArrayList;

/** A group of themes and the one selected in it. */
public final class ThemeCatalog {
    public final ArrayList<ThemeColors> themes = new ArrayList<>();
    public int selectedIndex;

    /** A catalog holding the one theme of the given colours. */
    public ThemeCatalog(String... colors) {
        themes.add(new ThemeColors(colors));
    }
}
