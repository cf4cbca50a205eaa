package u5;

import d6.IconPaddingView;
import s6.IconSettingsScreen;

/** Icon settings actions by id: 5 stores the icon padding. */
public final class SettingsListener implements IconPaddingView.OnIconPaddingChange {
    public final IconSettingsScreen screen;
    public final int id;

    public SettingsListener(IconSettingsScreen screen, int id) {
        this.screen = screen;
        this.id = id;
    }

    @Override
    public void onIconPaddingChanged(int padding) {
    }
}
