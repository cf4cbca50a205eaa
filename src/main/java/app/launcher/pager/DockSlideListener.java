package app.launcher.pager;

import android.view.View;
import android.widget.RelativeLayout;

import com.lw.pioneeringlauncher.Launcher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** Fades the all-apps layout in and the dock seat out as the panel slides up. */
public final class DockSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final Launcher launcher;
    public final RelativeLayout seat;

    public DockSlideListener(Launcher launcher, RelativeLayout seat) {
        this.launcher = launcher;
        this.seat = seat;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        launcher.allAppsLayout.setAlpha(slideOffset);
        seat.setAlpha(1f - slideOffset);
    }
}
