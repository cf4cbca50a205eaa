package com.google.android.gms.common.internal;

import com.lw.pioneeringlauncher.R;

import j7.ColorGridView;
import s6.IconSettingsScreen;
import util.SettingsStore;

/** Icon settings actions by id: 14 stores the chosen icon colour. */
public final class t_2 implements ColorGridView.OnColorSelectListener {
    public final IconSettingsScreen screen;
    public final int id;

    public t_2(IconSettingsScreen screen, int id) {
        this.screen = screen;
        this.id = id;
    }

    /** The app cells built from now on tint their icons with this colour. */
    @Override
    public void onColorSelected(String hex) {
        SettingsStore.prefs.putColor(R.string.pref_key__white_icon_color, hex);
    }
}
