package f7;

import android.widget.RelativeLayout;

import com.lw.pioneeringlauncher.Launcher;
import customkeyboards.CustomKeyboardsPanel;

/** Builds a settings page by id: 0 the custom keyboards page. */
public final class SettingsPageFactory {
    public final int id;

    public SettingsPageFactory(int id) {
        this.id = id;
    }

    public RelativeLayout build() {
        return new CustomKeyboardsPanel(Launcher.instance).root;
    }
}
