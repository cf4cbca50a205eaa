package app.keyboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.R;

import panels.SettingsPanel;
import util.SettingsStore;

/** The keyboard page: a "use default keyboard" switch over the keyboard list. */
public final class KeyboardPanel extends SettingsPanel {
    public LinearLayout container;
    public View optionsView;
    public SettingsStore prefs;

    /** The switch takes its stored state; while it is on, the list is left out. */
    public KeyboardPanel(Launcher launcher) {
        super(launcher);
        prefs = SettingsStore.prefs;
        container = column();
        boolean useDefault = prefs.getBoolean(R.string.pref_key__use_default_keyboard, false);
        Switch toggle = toggle(R.string.use_default_keyboard, useDefault);
        container.addView(toggle);
        optionsView = keyboardList(0);
        if (!useDefault) {
            container.addView(optionsView);
        }
        toggle.setOnCheckedChangeListener(new SwitchToggleListener(this, 0));
    }
}
