package c6;

import android.view.View;

import java.util.ArrayList;

/** The pages of the icon settings pager. */
public final class IconSettingsPages {
    public static final ArrayList<View> pages = new ArrayList<>();

    private IconSettingsPages() {
    }
}
