package app.keyboard;

import android.view.View;
import android.widget.LinearLayout;

import com.lw.pioneeringlauncher.Launcher;

import panels.SettingsPanel;
import util.SettingsStore;

/** The keyboard page: a "use default keyboard" switch over the keyboard list. */
public final class KeyboardPanel extends SettingsPanel {
    public LinearLayout container;
    public View optionsView;
    public SettingsStore prefs;

    public KeyboardPanel(Launcher launcher) {
        super(launcher);
        prefs = SettingsStore.prefs;
    }
}
