/*
 * Builds one page of the settings pager from its id: id 1 hands back the keyboard panel's root,
 * and any other id builds a scrolling list of four rows. Each row comes from row(), which pairs a
 * label with a RowArrow and runs the given action on a tap. The text-size row turns the pager
 * holding the page to its second page, found through pagerOf, while the other rows open screens of
 * their own.
 */
package p6;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.keyboard.KeyboardPanel;
import app.ui.TriangleArrowView;
import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.R;
import s6.IconSettingsScreen;
import s6.ThemePickerScreen;
import util.DeviceUtils;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/** Builds a settings page by id: 0 the settings list, 1 the keyboard page. */
public final class SettingsPageBuilder {
    /** The arrow at the end of a settings row. */
    public static final class RowArrow extends TriangleArrowView {
        public final Paint paint = new Paint();
        public final RectF bounds = new RectF();

        public RowArrow(Launcher launcher) {
            super(launcher);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The arrow is drawn in a square inset on each side by half the inherited ratio times
            // the width; with a width of 60 and a ratio of 0.5 the inset is 15 and the arrow fills
            // 15 to 45.
            float inset = getWidth() * ratio / 2f;
            bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            drawArrow(canvas, paint, bounds);
        }
    }

    public final int id;

    public SettingsPageBuilder(int id) {
        this.id = id;
    }

    public RelativeLayout build() {
        // Id 1 skips the style and layout below and takes the keyboard panel's own root instead.
        if (id == 1) {
            return new KeyboardPanel(Launcher.instance).root;
        }
        Launcher launcher = Launcher.instance;
        SettingsPageStyle style = new SettingsPageStyle(0);
        // init must run before any field of the style is read, since the colours, padding and
        // typeface stay unset until then.
        style.init();
        RelativeLayout page = new RelativeLayout(launcher);
        page.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        page.setBackgroundColor(Color.parseColor("#" + style.backgroundColor));
        ScrollView scroll = new ScrollView(launcher);
        scroll.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        page.addView(scroll);
        LinearLayout rows = new LinearLayout(launcher);
        rows.setOrientation(LinearLayout.VERTICAL);
        // The top padding is four times the side padding, so the first row starts lower than the
        // side margins.
        rows.setPadding(style.padding, style.padding * 4, style.padding, style.padding);
        scroll.addView(rows);
        rows.addView(row(style, R.string.text_size, view -> pagerOf(view).setCurrentItem(1)));
        rows.addView(row(style, R.string.themes, view -> new ThemePickerScreen(launcher).show()));
        rows.addView(row(style, R.string.icons, view -> new IconSettingsScreen(launcher).show()));
        rows.addView(row(style, R.string.keyboards, view -> new SettingsScreen(launcher, 4).show()));
        return page;
    }

    /** A row: its label, and an arrow at its end; a tap runs the action. */
    public static RelativeLayout row(SettingsPageStyle style, int labelId, View.OnClickListener action) {
        Launcher launcher = style.launcher;
        // Rows are three base units tall, and the arrow is a square of the same side aligned to
        // the right edge.
        int rowHeight = launcher.baseUnit * 3;
        RelativeLayout row = new RelativeLayout(launcher);
        row.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, rowHeight));
        TextView label = new TextView(launcher);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        label.setLayoutParams(labelParams);
        label.setText(labelId);
        DeviceUtils.styleText(label, 18, style.textSize, "FFFFFF", style.typeface, 0);
        row.addView(label);
        RowArrow arrow = new RowArrow(launcher);
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(rowHeight, rowHeight);
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        arrow.setLayoutParams(arrowParams);
        row.addView(arrow);
        row.setOnClickListener(action);
        return row;
    }

    /** The pager that holds the view. */
    public static ViewPager pagerOf(View view) {
        ViewParent parent = view.getParent();
        // Walks up the parents until one is a ViewPager, so the view must have a ViewPager among
        // its ancestors.
        while (!(parent instanceof ViewPager)) {
            parent = parent.getParent();
        }
        return (ViewPager) parent;
    }
}
