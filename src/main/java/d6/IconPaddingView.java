package d6;

import android.widget.SeekBar;

import com.lw.pioneeringlauncher.Launcher;

/** A slider of the icon padding, from 0 to the launcher's baseUnit in pixels. */
public final class IconPaddingView extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    /** Told the new padding. */
    public interface OnIconPaddingChange {
        void onIconPaddingChanged(int padding);
    }

    public OnIconPaddingChange listener;

    public IconPaddingView(Launcher launcher) {
        super(launcher);
        setMax(launcher.baseUnit);
        setOnSeekBarChangeListener(this);
    }

    /** Moves the slider to the value, without telling the listener. */
    public void setIconPaddingValue(int value) {
        setProgress(value);
    }

    public void setOnIconPaddingChange(OnIconPaddingChange listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (fromUser) {
            listener.onIconPaddingChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
