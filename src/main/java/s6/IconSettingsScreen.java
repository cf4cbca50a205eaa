package s6;

import com.lw.pioneeringlauncher.Launcher;

import java.util.ArrayList;

/** The icon settings, pageType 5: icon colour and icon padding. */
public final class IconSettingsScreen {
    /** The icon colours offered and the current icon padding. */
    public static final class IconStyle {
        public final ArrayList<String> colors = new ArrayList<>();
        public int iconPadding;
    }

    public final Launcher launcher;
    /** The tab colour, hex digits without '#'. */
    public String typeface;
    public int height, gridWidth;
    public final IconStyle iconStyle = new IconStyle();

    public IconSettingsScreen(Launcher launcher) {
        this.launcher = launcher;
        this.typeface = launcher.getThemeColor();
        this.height = launcher.screenHeight;
        this.gridWidth = launcher.screenWidth * 9 / 10;
    }

    /** Shows the icon settings full screen. */
    public void show() {
    }
}
