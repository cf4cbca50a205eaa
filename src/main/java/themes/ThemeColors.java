package themes;

/** One theme's colours, hex digits without '#'. */
public final class ThemeColors {
    public final String[] colors;

    public ThemeColors(String... colors) {
        this.colors = colors;
    }
}
