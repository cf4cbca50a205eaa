package customkeyboards;

import com.lw.pioneeringlauncher.Launcher;

import listpanels.ListPanel;

/** The custom keyboards page: a switch over the preview list. */
public final class CustomKeyboardsPanel extends ListPanel {
    public CustomKeyboardsPanel(Launcher launcher) {
        super(launcher);
    }

    @Override
    public void reload() {
    }
}
