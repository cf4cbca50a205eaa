/*
 * Holds the view helpers shared by the other launcher tests, and a start-up test. find walks a
 * view tree for views of one type. The tap helpers send a down and an up event and then run what
 * they posted on the main looper. contours counts path contours, and drawnInParent renders a view
 * alone inside a plain FrameLayout. The test starts the launcher and checks that its pager has
 * three home pages, shows page 1, and places the expected widgets on the app-list page. It then
 * writes a PNG of the whole window.
 */
package com.lw.pioneeringlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import app.clock.BatteryView;
import app.clock.ClockView;
import app.clock.DialView;
import app.clock.DigitalClockView;
import app.clock.NodeIconView;
import app.clock.WeatherGaugeView;
import app.clock.WeekCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Starts the launcher, checks its home pager and writes target/home.png of the app-list page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LauncherStartTest {

    /**
     * Depth-first, root before children and children in index order, so get(0) is the first match
     * in that order. A non-group root yields at most itself.
     */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }

    /** A finger's tap at the centre of the view. */
    public static void tap(View view) {
        // Taps at half the view's width and height. A view not laid out yet is 0 by 0, so the tap
        // lands at (0, 0).
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A finger's tap at (x, y) in the view: touch down and up, then what the tap posted runs. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Running the main looper lets click handlers and other work posted by the event run
        // before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The contours of a path, as PathMeasure walks them. */
    public static int contours(Path path) {
        PathMeasure measure = new PathMeasure(path, false);
        // PathMeasure starts on the first contour, so counting begins at one, and each further
        // contour adds one. An empty path also gives 1.
        int count = 1;
        while (measure.nextContour()) {
            count++;
        }
        return count;
    }

    /** The view drawn by a parent with no background, as a screen draws it. */
    public static Bitmap drawnInParent(View view, int width, int height) {
        FrameLayout parent = new FrameLayout(view.getContext());
        parent.addView(view, width, height);
        // Exact measure specs force the given size whatever the view asks for. Without measure and
        // layout, draw would render a 0 by 0 view.
        parent.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The FrameLayout has no background, so pixels the view leaves undrawn stay transparent.
        parent.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void startsWithThreeHomePagesAndTheWidgetsOnTheAppList() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        View root = launcher.getWindow().getDecorView();
        ViewPager pager = find(root, ViewPager.class).get(0);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager opens on its middle page, index 1, the app-list page.
        assertEquals(1, pager.getCurrentItem());
        View appListPage = launcher.homePages.get(1);
        assertSame(launcher.homePages.get(1), launcher.homePages.get(pager.getCurrentItem()));
        assertEquals(1, find(appListPage, DigitalClockView.class).size());
        assertEquals(1, find(appListPage, WeatherGaugeView.class).size());
        assertEquals(1, find(appListPage, WeekCalendarView.class).size());
        assertEquals(1, find(appListPage, BatteryView.class).size());
        assertEquals(1, find(appListPage, DialView.class).size());
        assertEquals(2, find(appListPage, NodeIconView.class).size());
        assertEquals(1, find(appListPage, ClockView.class).size());
        // The last page, index 2, holds a music player view.
        assertNotNull(find(launcher.homePages.get(2), t5.MusicPlayerView.class).get(0));

        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File out = new File("target/home.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // A non-empty file shows that the PNG encoder wrote the screenshot.
        assertTrue(out.length() > 0);
    }
}
