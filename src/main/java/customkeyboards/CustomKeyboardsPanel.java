/*
 * Builds the custom keyboards page in the constructor: a column with a switch that starts on and,
 * below it, the list made by keyboardList(1). The switch reports to SwitchToggleListener with the
 * same id, 1. reload rebinds that list's rows through its adapter.
 */
package customkeyboards;

import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.R;

import app.keyboard.SwitchToggleListener;
import listpanels.ListPanel;

/** The custom keyboards page: a switch over the preview list. */
public final class CustomKeyboardsPanel extends ListPanel {
    public RecyclerView list;

    public CustomKeyboardsPanel(Launcher launcher) {
        super(launcher);
        LinearLayout column = column();
        Switch toggle = toggle(R.string.custom_keyboards, true);
        column.addView(toggle);
        list = keyboardList(1);
        column.addView(list);
        toggle.setOnCheckedChangeListener(new SwitchToggleListener(this, 1));
    }

    /** Rebinds the preview rows. */
    @Override
    public void reload() {
        list.getAdapter().notifyDataSetChanged();
    }
}
