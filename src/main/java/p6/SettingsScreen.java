/*
 * Puts a ViewPager, whose LauncherPagerAdapter is given this screen, into a full-screen dialog at
 * construction; show then hands that dialog to the launcher. The two constructors differ only in
 * whether a mode is passed to the adapter.
 */
package p6;

import android.app.Dialog;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.launcher.pager.LauncherPagerAdapter;
import com.lw.pioneeringlauncher.Launcher;

import java.util.ArrayList;

/** A settings pager shown full screen in a launcher dialog: pageType 1, or 4 for the keyboards. */
public final class SettingsScreen {
    public final Launcher launcher;
    public final ArrayList<RelativeLayout> pages = new ArrayList<>();
    public final ViewPager pager;
    public final Dialog dialog;

    public SettingsScreen(Launcher launcher) {
        this.launcher = launcher;
        pager = new ViewPager(launcher);
        pager.setAdapter(new LauncherPagerAdapter(this));
        dialog = fullScreen(launcher, pager);
    }

    public SettingsScreen(Launcher launcher, int mode) {
        this.launcher = launcher;
        pager = new ViewPager(launcher);
        pager.setAdapter(new LauncherPagerAdapter(this, mode));
        dialog = fullScreen(launcher, pager);
    }

    /** A dialog that fills the screen with the given view. */
    public static Dialog fullScreen(Launcher launcher, android.view.View content) {
        // The black, no-title, full-screen theme makes the dialog cover the whole screen, status
        // bar included.
        Dialog dialog = new Dialog(launcher, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(content);
        return dialog;
    }

    public void show() {
        launcher.showPopup(dialog);
    }
}
