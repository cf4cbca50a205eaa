package s6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lw.pioneeringlauncher.Launcher;

import java.util.ArrayList;

/** The theme picker, pageType 6. */
public final class ThemePickerScreen {
    public final Launcher launcher;
    public final ArrayList<RelativeLayout> pages = new ArrayList<>();
    public final ArrayList themes = new ArrayList();
    public final ArrayList themeExtras = new ArrayList();
    public final ArrayList colors = new ArrayList();
    public int width;
    public Object preview;
    public LinearLayout previewContainer;

    public ThemePickerScreen(Launcher launcher) {
        this.launcher = launcher;
        this.width = launcher.screenWidth;
    }

    /** Shows the picker full screen. */
    public void show() {
    }

    public View createOptionsView() {
        return new LinearLayout(launcher);
    }
}
