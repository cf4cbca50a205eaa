package panels;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.KeyboardListAdapter;
import com.lw.pioneeringlauncher.Launcher;
import p6.SettingsPageStyle;
import util.DeviceUtils;
import util.SettingsStore;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/** A page of the keyboard settings: root, a full-screen page in the settings colours. */
public abstract class SettingsPanel {
    /** The assets folder of the keyboard previews, named "N_keyboard.png". */
    public static final String KEYBOARD_PREFIX = "keyboards/";

    public final Launcher launcher;
    public final SettingsPageStyle style;
    public RelativeLayout root;

    public SettingsPanel(Launcher launcher) {
        this.launcher = launcher;
        style = new SettingsPageStyle(1);
        style.init();
        root = new RelativeLayout(launcher);
        root.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        root.setBackgroundColor(Color.parseColor("#" + style.backgroundColor));
    }

    /** A vertical column filling root. */
    public LinearLayout column() {
        LinearLayout column = new LinearLayout(launcher);
        column.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        column.setOrientation(LinearLayout.VERTICAL);
        root.addView(column);
        return column;
    }

    /** A full-width switch row with the label, in the given state. */
    public Switch toggle(int labelId, boolean checked) {
        Switch toggle = new Switch(launcher);
        toggle.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, launcher.baseUnit * 3));
        toggle.setPadding(style.padding * 2, 0, style.padding * 2, 0);
        toggle.setText(labelId);
        DeviceUtils.styleText(toggle, 18, style.textSize, "FFFFFF", style.typeface, 0);
        toggle.setChecked(checked);
        return toggle;
    }

    /** A list of the keyboards in the assets, one KeyboardListAdapter row of the variant each. */
    public RecyclerView keyboardList(int variant) {
        RecyclerView list = new RecyclerView(launcher);
        list.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        list.setLayoutManager(new LinearLayoutManager(launcher));
        list.setAdapter(new KeyboardListAdapter(launcher, launcher, style.width, style.height, keyboardNumbers(),
                KEYBOARD_PREFIX, "FFFFFF", style.textSize, style.typeface, SettingsStore.prefs, variant));
        return list;
    }

    /** The numbers N of the files "N_keyboard.png" under KEYBOARD_PREFIX, in ascending order. */
    public ArrayList<Integer> keyboardNumbers() {
        ArrayList<Integer> numbers = new ArrayList<>();
        try {
            for (String file : launcher.getAssets().list(KEYBOARD_PREFIX.substring(0, KEYBOARD_PREFIX.length() - 1))) {
                numbers.add(Integer.parseInt(file.substring(0, file.indexOf('_'))));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Collections.sort(numbers);
        return numbers;
    }
}
