package j7;

import android.view.View;

import com.lw.pioneeringlauncher.Launcher;

import java.util.ArrayList;

/** Shows the selected theme colour. */
public final class ThemePreviewView extends View {
    public final ArrayList colors;

    public ThemePreviewView(Launcher launcher, int width, int height, ArrayList colors) {
        super(launcher);
        this.colors = colors;
    }
}
