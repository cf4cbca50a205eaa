package p6;

import android.widget.RelativeLayout;

import app.keyboard.KeyboardPanel;
import com.lw.pioneeringlauncher.Launcher;

/** Builds a settings page by id: 0 the settings list, 1 the keyboard page. */
public final class SettingsPageBuilder {
    public final int id;

    public SettingsPageBuilder(int id) {
        this.id = id;
    }

    public RelativeLayout build() {
        if (id == 1) {
            return new KeyboardPanel(Launcher.instance).root;
        }
        return new RelativeLayout(Launcher.instance);
    }
}
