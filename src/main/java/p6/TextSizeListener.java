package p6;

import android.widget.CompoundButton;

import com.lw.pioneeringlauncher.R;

import util.DeviceUtils;
import util.SettingsStore;

/**
 * A text-size button: on check it unchecks the other two, stores its level (0 small, 2 medium,
 * 4 large: the points added to each text size) and restyles the sample text.
 */
public final class TextSizeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsPageStyle style;
    public final CompoundButton first, second;
    public final int index;

    public TextSizeListener(SettingsPageStyle style, CompoundButton first, CompoundButton second, int index) {
        this.style = style;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!checked) {
            return;
        }
        first.setChecked(false);
        second.setChecked(false);
        style.textSize = index * 2;
        SettingsStore.prefs.put(R.string.pref_key__text_size, style.textSize);
        DeviceUtils.styleText(style.sampleText, 22, style.textSize, style.accentColor, style.typeface, 0);
    }
}
