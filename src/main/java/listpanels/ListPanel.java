package listpanels;

import com.lw.pioneeringlauncher.Launcher;

import panels.SettingsPanel;

/** A settings panel that shows a list it can reload. */
public abstract class ListPanel extends SettingsPanel {
    public ListPanel(Launcher launcher) {
        super(launcher);
    }

    public abstract void reload();
}
