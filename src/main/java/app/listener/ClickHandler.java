package app.listener;

import android.view.View;

import app.ui.ThemeAppListPage;
import com.lw.pioneeringlauncher.Launcher;
import p6.SettingsScreen;

/** Click actions of the home page, by id: 19 the settings icon opens the settings screen. */
public final class ClickHandler implements View.OnClickListener {
    public final ThemeAppListPage page;
    public final int id;

    public ClickHandler(ThemeAppListPage page, int id) {
        this.page = page;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        if (id == 19) {
            new SettingsScreen(Launcher.instance).show();
        }
    }
}
