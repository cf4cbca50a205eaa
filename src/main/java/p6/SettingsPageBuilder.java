package p6;

import android.widget.RelativeLayout;

import com.lw.pioneeringlauncher.Launcher;

/** Builds a settings page by id: 0 the settings list, 1 the keyboard page. */
public final class SettingsPageBuilder {
    public final int id;

    public SettingsPageBuilder(int id) {
        this.id = id;
    }

    public RelativeLayout build() {
        return new RelativeLayout(Launcher.instance);
    }
}
