package panels;

import android.widget.RelativeLayout;

import com.lw.pioneeringlauncher.Launcher;

/** A page of the keyboard settings. */
public abstract class SettingsPanel {
    public final Launcher launcher;
    public RelativeLayout root;

    public SettingsPanel(Launcher launcher) {
        this.launcher = launcher;
    }
}
