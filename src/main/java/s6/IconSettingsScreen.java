package s6;

import android.app.Dialog;

import androidx.viewpager.widget.ViewPager;

import app.launcher.pager.LauncherPagerAdapter;
import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.R;
import p6.SettingsScreen;

import java.util.ArrayList;
import java.util.Arrays;

/** The icon settings, pageType 5: icon colour and icon padding. */
public final class IconSettingsScreen {
    /** The icon colours offered and the current icon padding. */
    public static final class IconStyle {
        public final ArrayList<String> colors = new ArrayList<>();
        public int iconPadding;
    }

    public final Launcher launcher;
    /** The tab colour, hex digits without '#'. */
    public String themeColor;
    public int height, gridWidth;
    public final IconStyle iconStyle = new IconStyle();

    public IconSettingsScreen(Launcher launcher) {
        this.launcher = launcher;
        this.themeColor = launcher.getThemeColor();
        this.height = launcher.screenHeight;
        this.gridWidth = launcher.screenWidth * 9 / 10;
        iconStyle.colors.addAll(Arrays.asList(launcher.getResources().getStringArray(R.array.icon_colors)));
        iconStyle.iconPadding = launcher.getIconPadding();
    }

    /** Shows the icon settings full screen; on closing, the home pages are built anew with the stored choices. */
    public void show() {
        ViewPager pager = new ViewPager(launcher);
        pager.setAdapter(new LauncherPagerAdapter(this, 5));
        Dialog dialog = SettingsScreen.fullScreen(launcher, pager);
        dialog.setOnDismissListener(closed -> {
            launcher.homePager.setAdapter(new LauncherPagerAdapter(launcher));
            launcher.homePager.setCurrentItem(launcher.themeAppList.rowCount);
        });
        launcher.showPopup(dialog);
    }
}
