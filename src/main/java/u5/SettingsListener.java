package u5;

import com.lw.pioneeringlauncher.R;

import d6.IconPaddingView;
import s6.IconSettingsScreen;
import util.SettingsStore;

/** Icon settings actions by id: 5 stores the icon padding. */
public final class SettingsListener implements IconPaddingView.OnIconPaddingChange {
    public final IconSettingsScreen screen;
    public final int id;

    public SettingsListener(IconSettingsScreen screen, int id) {
        this.screen = screen;
        this.id = id;
    }

    /** Launcher.getIconPadding returns it, and the app cells built from now on use it. */
    @Override
    public void onIconPaddingChanged(int padding) {
        SettingsStore.prefs.put(R.string.pref_key__icon_padding, padding);
    }
}
