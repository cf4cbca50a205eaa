/*
 * Wraps one private SharedPreferences file and looks up each key as the text of a string resource,
 * so callers pass R.string ids instead of key strings. The constructor publishes the instance both
 * in the static prefs and in common.PrefsHolder, so the last store built is the one all readers
 * share. Writes go through apply, so they can be read back at once while the disk write happens
 * later.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lw.pioneeringlauncher.R;

/** The launcher's settings: SharedPreferences whose keys are given as string resource ids. */
public final class SettingsStore {
    /** The one store of the running launcher. */
    public static SettingsStore prefs;

    public final Context context;
    public final SharedPreferences preferences;

    public SettingsStore(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("launcher_settings", Context.MODE_PRIVATE);
        prefs = this;
        common.PrefsHolder.get().prefs = this;
    }

    private String key(int id) {
        return context.getString(id);
    }

    /** Reads from the given preferences when one is passed, else from the launcher's own. */
    public int getInt(int id, int def, SharedPreferences... from) {
        // An empty argument list and a null first argument both fall back to the launcher's own
        // file.
        SharedPreferences source = from.length > 0 && from[0] != null ? from[0] : preferences;
        return source.getInt(key(id), def);
    }

    public String getString(int id, String def) {
        return preferences.getString(key(id), def);
    }

    public boolean getBoolean(int id, boolean def) {
        return preferences.getBoolean(key(id), def);
    }

    public void putString(int id, String value) {
        preferences.edit().putString(key(id), value).apply();
    }

    public void putBoolean(int id, boolean value) {
        preferences.edit().putBoolean(key(id), value).apply();
    }

    /** Stores a colour as its hex digits, without '#'. */
    public void putColor(int id, String hex) {
        putString(id, hex);
    }

    public void put(int id, Object value) {
        // Booleans and Integers keep their types, so getBoolean and getInt read them back;
        // anything else, a Long of 5 included, is stored as the string "5" and must be read with
        // getString.
        if (value instanceof Boolean) {
            putBoolean(id, (Boolean) value);
        } else if (value instanceof Integer) {
            preferences.edit().putInt(key(id), (Integer) value).apply();
        } else {
            putString(id, String.valueOf(value));
        }
    }

    public String getTemperatureUnit() {
        return getString(R.string.pref_key__temp_unit, "C");
    }

    public String getWeatherDetail() {
        return getString(R.string.pref_key__temp_detail, "");
    }

    public boolean isShuffleOn() {
        return getBoolean(R.string.pref_key__is_shuffle_on, false);
    }

    public int getAppliedKeyboard() {
        return getInt(R.string.pref_key__applied_keyboard, 0);
    }
}
