package com.google.android.gms.common.internal;

import j7.ColorGridView;
import s6.IconSettingsScreen;

/** Icon settings actions by id: 14 stores the chosen icon colour. */
public final class t_2 implements ColorGridView.OnColorSelectListener {
    public final IconSettingsScreen screen;
    public final int id;

    public t_2(IconSettingsScreen screen, int id) {
        this.screen = screen;
        this.id = id;
    }

    @Override
    public void onColorSelected(String hex) {
    }
}
