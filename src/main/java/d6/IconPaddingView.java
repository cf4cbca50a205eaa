package d6;

import android.view.View;

import com.lw.pioneeringlauncher.Launcher;

/** A slider of the icon padding. */
public final class IconPaddingView extends View {
    /** Told the new padding. */
    public interface OnIconPaddingChange {
        void onIconPaddingChanged(int padding);
    }

    public int value;
    public OnIconPaddingChange listener;

    public IconPaddingView(Launcher launcher) {
        super(launcher);
    }

    public void setIconPaddingValue(int value) {
        this.value = value;
    }

    public void setOnIconPaddingChange(OnIconPaddingChange listener) {
        this.listener = listener;
    }
}
