package common;

import util.SettingsStore;

/** Holds the launcher's one SettingsStore for the touch handlers. */
public final class PrefsHolder {
    private static final PrefsHolder INSTANCE = new PrefsHolder();

    public SettingsStore prefs;

    public static PrefsHolder get() {
        return INSTANCE;
    }
}
