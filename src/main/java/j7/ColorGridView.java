package j7;

import android.view.View;

import com.lw.pioneeringlauncher.Launcher;

import s6.IconSettingsScreen;

/** The icon colours, seven to a row; a tap on a cell tells the listener its colour. */
public final class ColorGridView extends View {
    /** Told the colour of the tapped cell. */
    public interface OnColorSelectListener {
        void onColorSelected(String hex);
    }

    public final IconSettingsScreen.IconStyle style;
    public final int gridWidth;
    public OnColorSelectListener listener;

    public ColorGridView(Launcher launcher, IconSettingsScreen.IconStyle style, int gridWidth) {
        super(launcher);
        this.style = style;
        this.gridWidth = gridWidth;
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        this.listener = listener;
    }
}
