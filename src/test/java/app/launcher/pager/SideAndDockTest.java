/*
 * Tests the launcher's side page and dock layout. The side page is the first home page and is the
 * all-apps panel's layout. The tests check that it lists installed apps by label and launches one
 * on a tap, and that a double tap below its rows turns the pager to page 1. A dock layout is
 * inflated on its own, with a DockSlideListener attached to its sliding panel, to check how
 * expanding and collapsing set the alpha and offset of its views.
 */
package app.launcher.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import a8.PanelState;
import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.LauncherStartTest;
import com.lw.pioneeringlauncher.R;
import com.lw.pioneeringlauncher.TestApps;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The side page's app list, and the dock page's layout with its sliding panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SideAndDockTest {

    @Test
    public void sidePageListsTheInstalledAppsAndATapLaunchesOne() {
        TestApps.install("test.zulu", "Zulu");
        ComponentName mail = TestApps.install("test.mail", "Mail");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        LinearLayout list = launcher.allAppsPanel.list;
        // The side page at pager index 0 is the very view the all-apps panel built.
        assertEquals(launcher.homePages.get(0), launcher.allAppsPanel.layout);
        List<CharSequence> labels = new ArrayList<>();
        for (TextView label : LauncherStartTest.find(list, TextView.class)) {
            labels.add(label.getText());
        }
        // Zulu was installed before Mail, yet Mail comes first, so the rows follow label order and
        // not install order.
        assertEquals(List.of("Mail", "Zulu"), labels);
        // Row 0 is Mail, so the next started activity must be Mail's component.
        LauncherStartTest.tap(list.getChildAt(0));
        assertEquals(mail, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void aDoubleTapOnTheSidePageBelowTheRowsTurnsToTheAppListPage() {
        TestApps.install("test.mail", "Mail");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Turns to the side page without animation, then lets the main looper run so the page is
        // laid out before its height is read.
        launcher.homePager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        View page = launcher.homePages.get(0);
        // 100 px above the page's bottom edge, which lies below the single app row.
        float y = page.getHeight() - 100;
        long t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart at the same point, each with its up 30 ms after its down, so they
        // count as one double tap.
        for (long at : new long[]{t, t + 100}) {
            page.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 500, y, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(at, at + 30, MotionEvent.ACTION_UP, 500, y, 0));
        }
        assertEquals(1, launcher.homePager.getCurrentItem());
    }

    @Test
    public void dockLayoutSlidesItsPanelAndFadesWithTheListener() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(launcher).inflate(R.layout.fragment_default_dock, null);
        assertNotNull(layout.findViewById(R.id.fragmentHomeBase));
        RelativeLayout seat = layout.findViewById(R.id.dockSeat);
        SlidingUpPanelLayout panel = layout.findViewById(R.id.sliding_layout_base);
        // Points the launcher's all-apps layout at this inflated view, so the alpha checks below
        // read the view in this layout.
        launcher.allAppsLayout = layout.findViewById(R.id.slidingLayoutAllApps);
        panel.setPanelHeight(100);
        panel.mPanelSlideListeners.add(new DockSlideListener(launcher, seat));
        // 1 << 30 is the EXACTLY measure mode, so the layout is measured at exactly 1080 by 1920
        // px.
        layout.measure(1080 | 1 << 30, 1920 | 1 << 30);
        layout.layout(0, 0, 1080, 1920);
        panel.setPanelState(PanelState.EXPANDED);
        assertEquals(1f, launcher.allAppsLayout.getAlpha(), 0f);
        assertEquals(0f, seat.getAlpha(), 0f);
        assertEquals(0f, panel.getChildAt(1).getTranslationY(), 0f);
        panel.setPanelState(PanelState.COLLAPSED);
        assertEquals(0f, launcher.allAppsLayout.getAlpha(), 0f);
        assertEquals(1f, seat.getAlpha(), 0f);
        // Collapsed, child 1 sits 1920 - 100 = 1820 px down: the layout height less the 100 px
        // panel height set above.
        assertEquals(1820f, panel.getChildAt(1).getTranslationY(), 0f);
    }
}
