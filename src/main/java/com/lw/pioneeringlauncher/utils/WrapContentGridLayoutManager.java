package com.lw.pioneeringlauncher.utils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.pioneeringlauncher.Launcher;

/** A grid layout manager for lists inside the launcher's settings screens. */
public final class WrapContentGridLayoutManager extends GridLayoutManager {
    public WrapContentGridLayoutManager(int spanCount) {
        super(Launcher.instance, spanCount);
    }
}
