/*
 * Reacts to a settings switch in the way chosen by the kind given at construction. Kinds 0 and 2
 * treat the target as a KeyboardPanel: checking removes optionsView from container, unchecking
 * adds it back, and either way the new state is stored under the use-default-keyboard preference.
 * Kind 1 and every other kind treat the target as a CustomKeyboardsPanel and reload it; when
 * unchecked, SharedCache.map is also cleared. A target of another type throws ClassCastException.
 */
package app.keyboard;

import android.widget.CompoundButton;

import com.lw.pioneeringlauncher.R;

import common.SharedCache;
import customkeyboards.CustomKeyboardsPanel;
import listpanels.ListPanel;
import panels.SettingsPanel;

public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsPanel target;
    public final int kind;

    public SwitchToggleListener(SettingsPanel target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean newState) {
        switch (kind) {
            case 0:
                // Unchecking adds optionsView with no parent check, so it must not already sit in
                // a layout; addView throws IllegalStateException for a view that has a parent.
                if (newState) {
                    // Removal happens only while optionsView is a child of container, so repeated
                    // checking is harmless.
                    if (((KeyboardPanel) target).optionsView.getParent() == ((KeyboardPanel) target).container)
                        ((KeyboardPanel) target).container.removeView(((KeyboardPanel) target).optionsView);
                } else {
                    ((KeyboardPanel) target).container.addView(((KeyboardPanel) target).optionsView);
                }
                ((KeyboardPanel) target).prefs.put(R.string.pref_key__use_default_keyboard, newState);
                return;
            case 1:
                ListPanel customSelectionkeyboards = (CustomKeyboardsPanel) target;
                if (newState) {
                    customSelectionkeyboards.reload();
                } else {
                    customSelectionkeyboards.reload();
                    // The map is cleared only when it exists, and only after the reload has run.
                    if (SharedCache.map != null) {
                        SharedCache.map.clear();
                    }
                }
                return;
            case 2:
                if (newState) {
                    if (((KeyboardPanel) target).optionsView.getParent() == ((KeyboardPanel) target).container)
                        ((KeyboardPanel) target).container.removeView(((KeyboardPanel) target).optionsView);
                } else {
                    ((KeyboardPanel) target).container.addView(((KeyboardPanel) target).optionsView);
                }
                ((KeyboardPanel) target).prefs.put(R.string.pref_key__use_default_keyboard, newState);
                return;
            default:
                ListPanel customSelectionkeyboards1 = (CustomKeyboardsPanel) target;
                if (newState) {
                    customSelectionkeyboards1.reload();
                } else {
                    customSelectionkeyboards1.reload();
                    if (SharedCache.map != null) {
                        SharedCache.map.clear();
                    }
                }
                return;
        }
    }
}
