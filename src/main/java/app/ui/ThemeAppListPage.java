/*
 * Builds one launcher home page as a tree of Android views: a digital clock strip at the top, a
 * lower-half status area, and a grid of six app cells around a central diamond dial with an analog
 * clock. The constructor writes fixed icon and name settings into the SettingsStore; createLayout
 * then reads screen size, theme colour, typeface and the app list from the static
 * Launcher.instance and registers most views it makes in Launcher.viewRegistry. newCellConfig
 * supplies the shared settings that AppCellFactory uses for every app cell. Launcher.instance must
 * already be set before construction, because both the constructor and createLayout read it.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.c_2;

import app.clock.BatteryView;
import app.clock.ClockTouchHandler;
import app.clock.ClockView;
import app.clock.DialView;
import app.clock.DigitalClockView;
import app.clock.NodeIconView;
import app.clock.WeatherGaugeView;
import app.clock.WeekCalendarView;
import util.ColorUtils;
import app.core.AppCellFactory;
import app.core.CellConfig;
import util.SettingsStore;
import app.core.ViewRegistry;
import app.layout.LayoutMath;
import app.listener.ClickHandler;

import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/**
 * Holds the themed page's fixed settings and the views that createLayout builds, so other code can
 * reach the cells, the animation and the battery view after the page is built.
 */
public final class ThemeAppListPage {
    public final int columnCount;
    public final String appTitle;
    public final int minCount;
    public RelativeLayout rootLayout;
    public final Context context;
    public final int mediumMargin;
    public final int largeMargin;
    public final int smallMargin;
    public final int iconSpan;
    public final int maxWidth;
    public final SettingsStore preferences;
    public final int defaultAlpha;
    public final String textColorHex;
    public final String accentColor;
    public final String shadowColorHex;
    public RelativeLayout cellGrid;
    public final int rowCount;
    public final int cellPadding;
    public final int cellSpan;
    public final int fullSize;
    public final String listTypeName;
    public final String fontPath;
    public final int halfAngle;
    public final int iconSize;
    public final int quarterAngle;
    public final float strokeScale;
    public final int noColor;

    /**
     * The six cell containers, each placed inside its own wrapper that carries the on-screen
     * position; each call to createLayout assigns them again.
     */
    public RelativeLayout topLeftCell;
    public RelativeLayout midLeftCell;
    public RelativeLayout bottomLeftCell;
    public RelativeLayout topRightCell;
    public RelativeLayout midRightCell;
    public RelativeLayout bottomRightCell;

    /**
     * Rebuilt by createLayout and then started on all six cells.
     */
    public ScaleAnimation entryAnimation;
    public c_2 resultLauncher;

    /**
     * Also stored in Launcher.viewRegistry.batteryView, so both references point at the same view.
     */
    public BatteryView batteryView;

    /**
     * Only the first Launcher argument is used, as the page's Context and for the app-name string.
     */
    public ThemeAppListPage(Launcher launcher, Launcher hostLauncher, SettingsStore settingsStore) {
        this.listTypeName = "THEME_APP_LIST_TYPE_SIDE";
        // Read from the static Launcher.instance, not from the arguments, so that static must be
        // set first.
        this.appTitle = Launcher.instance.getAppTitle();
        this.columnCount = 3;
        this.rowCount = 1;
        this.cellSpan = 6;
        this.cellPadding = 5;
        this.iconSpan = 2;
        this.fontPath = "fonts/ZCOOLQingKeHuangYou-Regular.ttf";
        this.strokeScale = 0.1f;
        this.defaultAlpha = 33;
        this.accentColor = "01FDD7";
        this.textColorHex = "FFFFFF";
        this.iconSize = 88;
        this.noColor = -1;
        this.smallMargin = 16;
        this.mediumMargin = 20;
        this.largeMargin = 100;
        this.maxWidth = 100;
        this.halfAngle = 45;
        this.quarterAngle = 45;
        this.fullSize = 100;
        this.minCount = 1;
        this.shadowColorHex = "01FDD7";
        this.context = launcher;
        this.preferences = settingsStore;
        // These writes happen on each construction, so any value already in the store under these
        // keys is replaced by the ones given here.
        settingsStore.putString(R.string.pref_key__app_name, launcher.getString(R.string.app_name));
        settingsStore.putString(R.string.pref_key__iconpack_xml_name, "");
        settingsStore.putBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        settingsStore.putColor(R.string.pref_key__white_icon_color, "ffffff");
        settingsStore.putBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        settingsStore.putColor(R.string.pref_key__line_icon_color, "ffffff");
    }

    /**
     * Builds the page in two phases: the top clock and status area first, then the cell grid with
     * its dial, nodes and clock. It returns the new root and also keeps it in rootLayout. Sizes
     * come from integer division of the screen size, and the examples below assume 1080 by 2340.
     */
    public final RelativeLayout createLayout() {
        int w = Launcher.instance.screenWidth;
        int h = Launcher.instance.screenHeight;
        String colorCode = Launcher.instance.getThemeColor();
        rootLayout = new RelativeLayout(context);
        // Full screen width, and the parent's height.
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, MATCH_PARENT));
        // One fourteenth of the screen height: 2340 gives a clock strip 167 pixels tall.
        int clockHeight = h / 14;
        DigitalClockView clockView = new DigitalClockView(context, w, clockHeight, colorCode, Launcher.instance.getThemeTypeface());
        clockView.setLayoutParams(new RelativeLayout.LayoutParams(w, clockHeight));
        clockView.setBackgroundColor(0);
        Launcher.viewRegistry.digitalClock = clockView;
        // Inserted at index 0, so it is drawn beneath the views that are added to the root later.
        rootLayout.addView(clockView, 0);
        // Half the screen height, 1170 in the example, is used for the status area, the gauge and
        // the calendar alike.
        int stateHeight = h / 2;
        RelativeLayout topLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams stateParams = new RelativeLayout.LayoutParams(w, stateHeight);
        topLayout.setLayoutParams(stateParams);
        // The view already holds this params object, so a rule
        // added after setLayoutParams still applies at the next layout.
        stateParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        topLayout.setBackgroundColor(0);
        rootLayout.addView(topLayout);
        RelativeLayout layoutWithState = new RelativeLayout(context);
        layoutWithState.setLayoutParams(new RelativeLayout.LayoutParams(w, stateHeight));
        layoutWithState.setBackgroundColor(0);

        WeatherGaugeView stateView = new WeatherGaugeView(context, w, stateHeight, colorCode, Launcher.instance.getThemeTypeface(), preferences);
        stateView.setLayoutParams(new RelativeLayout.LayoutParams(w, stateHeight));
        stateView.setBackgroundColor(0);
        layoutWithState.addView(stateView);
        ViewRegistry registry = Launcher.viewRegistry;
        // The list is created on first use only, and each call appends a new gauge, so calling
        // createLayout twice leaves two gauges registered.
        if (registry.weatherGauges == null) {
            registry.weatherGauges = new ArrayList<>();
        }
        registry.weatherGauges.add(stateView);
        Typeface calendarTypeface = Launcher.instance.getThemeTypeface();
        WeekCalendarView calendarView = new WeekCalendarView(context);
        calendarView.dayOfWeek = "";
        calendarView.dayNumber = "";
        calendarView.monthName = "";
        calendarView.attached = false;
        calendarView.colorHex = colorCode;
        calendarView.typeface = calendarTypeface;
        // Calendar metrics are set only when at least one dimension is non-zero. With w = 1080 the
        // unit is 30, giving an arc stroke of 90, a tick length of 120, a stroke of 4, a label
        // offset of 45 and a highlight offset of 75. A height of 1170 gives a quarter of 292,
        // centerY 352 and dateY 877.
        if (w != 0 || stateHeight != 0) {
            calendarView.labelX = w;
            int calendarUnit = w / 35;
            calendarView.fontSize = calendarUnit;
            calendarView.arcStrokeWidth = calendarUnit * 3;
            calendarView.tickLength = calendarUnit * 4;
            calendarView.strokeWidth = calendarUnit / 7;
            calendarView.labelOffset = calendarView.arcStrokeWidth / 2;
            calendarView.highlightOffset = calendarUnit * 5 / 2;
            calendarView.centerX = w / 2;
            int quarterHeight = stateHeight / 4;
            calendarView.centerY = calendarUnit * 2 + quarterHeight;
            calendarView.radiusOffset = quarterHeight;
            calendarView.dateY = stateHeight * 3 / 4;
            calendarView.arcBounds = new RectF();
            calendarView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            calendarView.textPath = new Path();
            calendarView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            calendarView.currentDate = Calendar.getInstance().getTime();
            // Formatting with Locale.ENGLISH gives the full English weekday name whatever the
            // device language; dayNumber and monthName stay empty here.
            calendarView.dayOfWeek = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(calendarView.currentDate.getTime());
        }
        calendarView.setOnTouchListener(new ClockTouchHandler(calendarView, context, w, stateHeight, 1));
        RelativeLayout.LayoutParams calParams = new RelativeLayout.LayoutParams(w, stateHeight);
        calendarView.setLayoutParams(calParams);
        calParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        calendarView.setBackgroundColor(0);
        Launcher.viewRegistry.weekCalendar = calendarView;
        // The calendar is placed inside the gauge view, not beside it, so it shares the gauge's
        // bounds.
        stateView.addView(calendarView);
        // The battery layout height is 62.9% of the status height: 1170 gives 735.93, which the
        // int cast below truncates to 735.
        float batteryHeight = stateHeight * 62.9f / 100.0f;
        int halfWidth = w / 2;
        float batteryWidth = androidx.activity.result.b_2.f(Launcher.instance.sizeUnit, 10, 2, halfWidth);
        // The height handed to the view for drawing adds sizeUnit / 8 (integer division) to the
        // unrounded layout height, so it is slightly larger than the layout slot.
        float batteryDrawHeight = Launcher.instance.sizeUnit / 8 + batteryHeight;
        batteryView = new BatteryView(context, batteryWidth, batteryDrawHeight, colorCode, Launcher.instance.getThemeTypeface(), preferences);
        RelativeLayout.LayoutParams batParams = new RelativeLayout.LayoutParams((int) batteryWidth, (int) batteryHeight);
        batteryView.setLayoutParams(batParams);
        batteryView.setX(Launcher.instance.sizeUnit / 20);
        batParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Alpha 00 makes this background fully transparent, like the 0 colours used elsewhere.
        batteryView.setBackgroundColor(Color.parseColor("#00ffff00"));
        Launcher.viewRegistry.batteryView = batteryView;
        stateView.addView(batteryView);
        int padSize = Launcher.instance.sizeUnit * 2;
        ImageView settingsIcon = new ImageView(context);
        // The icon is a square one seventh of the width wide. Starting at halfWidth minus w / 14
        // centres it: 540 - 77 = 463, plus 154 puts its centre at 540.
        int icoSize = w / 7;
        settingsIcon.setLayoutParams(new RelativeLayout.LayoutParams(icoSize, icoSize));
        settingsIcon.setBackgroundColor(0);
        settingsIcon.setX(halfWidth - w / 14);
        settingsIcon.setY(stateHeight / 4);
        // Padding of twice sizeUnit on each side shrinks the drawn image inside the fixed square.
        settingsIcon.setPadding(padSize, padSize, padSize, padSize);
        layoutWithState.addView(settingsIcon);
        settingsIcon.setImageResource(R.drawable.settings);
        settingsIcon.setOnClickListener(new ClickHandler(this, 19));
        // Added at index 0, so the gauge group sits beneath any later children of topLayout.
        topLayout.addView(layoutWithState, 0);
        // Pivots at 0.5 relative to self, so each view grows from its own centre, from
        // zero to full size over 500 ms. One instance is shared by all six cells, which therefore
        // start together.
        entryAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        entryAnimation.setDuration(500L);
        // Second phase: the screen values are read again from Launcher.instance for the grid.
        List appList = Launcher.instance.appList;
        w = Launcher.instance.screenWidth;
        h = (Launcher.instance.screenHeight * 55) / 100;
        colorCode = Launcher.instance.getThemeColor();
        cellGrid = new RelativeLayout(context);
        // dialSize = w / 2 is both the grid height and the dial's side: 540 for w = 1080.
        int dialSize = w / 2;
        RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(w, dialSize);
        cellGrid.setLayoutParams(gridParams);
        gridParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The grid starts one tenth of the screen height down, 234 pixels in the example, and is
        // centred horizontally in the root.
        cellGrid.setY(Launcher.instance.screenHeight / 10);
        cellGrid.setBackgroundColor(0);
        int cellUnit = Launcher.instance.sizeUnit;
        String accColor = Launcher.instance.getThemeColor();
        // A third of the width is 360, and cells are half of that: 180-pixel squares.
        int colWidth = w / 3;
        int cellSize = colWidth / 2;
        // This one array is handed to all six cell configs, so they share the same instance.
        int[] rules = {RelativeLayout.CENTER_IN_PARENT};

        // Six app cells arranged on both sides of the central dial
        RelativeLayout wrap1 = new RelativeLayout(context);
        RelativeLayout.LayoutParams wrap1Params = new RelativeLayout.LayoutParams(cellSize, cellSize);
        // With w = 1080, sixth is 180 and gridHalf is 270. topOff2 is 180 / 4 + 270 = 315, which
        // puts this wrapper at (180, 315).
        int sixth = w / 6;
        wrap1.setX(sixth);
        int gridHalf = dialSize / 2;
        float topOff2 = cellSize / 4 + gridHalf;
        wrap1.setY(topOff2);
        wrap1.setLayoutParams(wrap1Params);
        wrap1.setBackgroundColor(0);
        cellGrid.addView(wrap1);
        topLeftCell = new RelativeLayout(context);
        RelativeLayout.LayoutParams tl1Params = new RelativeLayout.LayoutParams(cellSize, cellSize);
        topLeftCell.setLayoutParams(tl1Params);
        topLeftCell.setBackgroundColor(0);
        wrap1.addView(topLeftCell);
        int pos1 = w / 4;
        CellConfig wCfg1 = newCellConfig(cellSize, cellSize, rules);
        // A cell view is added only when the factory reports an app at that list position;
        // otherwise the wrapper stays empty. The cells take list positions 1, 0, 3, 4, 5 and 6 in
        // order of creation.
        if (AppCellFactory.hasApp(1, appList)) {
            topLeftCell.addView(AppCellFactory.createCell(appList, 1, wCfg1));
        }
        RelativeLayout wrap2 = new RelativeLayout(context);
        RelativeLayout.LayoutParams wrap2Params = new RelativeLayout.LayoutParams(cellSize, cellSize);
        int offset3 = cellUnit * 3;
        // pos1 - cellSize - offset3 is 270 - 180 - 3 * sizeUnit. Its y, midTop, is 270 - 360 / 4 =
        // 180.
        wrap2.setX(pos1 - cellSize - offset3);
        float midTop = gridHalf - colWidth / 4;
        wrap2.setY(midTop);
        wrap2.setLayoutParams(wrap2Params);
        wrap2.setBackgroundColor(0);
        cellGrid.addView(wrap2);
        midLeftCell = new RelativeLayout(context);
        RelativeLayout.LayoutParams ml1Params = new RelativeLayout.LayoutParams(cellSize, cellSize);
        midLeftCell.setLayoutParams(ml1Params);
        midLeftCell.setBackgroundColor(0);
        wrap2.addView(midLeftCell);
        CellConfig wCfg2 = newCellConfig(cellSize, cellSize, rules);
        if (AppCellFactory.hasApp(0, appList)) {
            midLeftCell.addView(AppCellFactory.createCell(appList, 0, wCfg2));
        }
        RelativeLayout wrap3 = new RelativeLayout(context);
        RelativeLayout.LayoutParams wrap3Params = new RelativeLayout.LayoutParams(cellSize, cellSize);
        wrap3.setX(sixth);
        int bottomBase = LayoutMath.scaledOffset(cellSize, 5, 4, gridHalf);
        int stripeW1 = cellUnit / 2;
        // The lower row sits half a sizeUnit above the offset that LayoutMath.scaledOffset
        // returns.
        float bottomTop = bottomBase - stripeW1;
        wrap3.setY(bottomTop);
        wrap3.setLayoutParams(wrap3Params);
        wrap3.setBackgroundColor(0);
        cellGrid.addView(wrap3);
        bottomLeftCell = new RelativeLayout(context);
        RelativeLayout.LayoutParams bl1Params = new RelativeLayout.LayoutParams(cellSize, cellSize);
        bottomLeftCell.setLayoutParams(bl1Params);
        bottomLeftCell.setBackgroundColor(0);
        wrap3.addView(bottomLeftCell);
        CellConfig wCfg3 = newCellConfig(cellSize, cellSize, rules);
        if (AppCellFactory.hasApp(3, appList)) {
            bottomLeftCell.addView(AppCellFactory.createCell(appList, 3, wCfg3));
        }
        RelativeLayout wrap4 = new RelativeLayout(context);
        RelativeLayout.LayoutParams wrap4Params = new RelativeLayout.LayoutParams(cellSize, cellSize);
        // The right column is shifted by the dial's width, so 180 + 540 = 720 mirrors the left
        // column at 180.
        float rightX = sixth + dialSize;
        wrap4.setX(rightX);
        wrap4.setY(topOff2);
        wrap4.setLayoutParams(wrap4Params);
        wrap4.setBackgroundColor(0);
        cellGrid.addView(wrap4);
        topRightCell = new RelativeLayout(context);
        RelativeLayout.LayoutParams tr1Params = new RelativeLayout.LayoutParams(cellSize, cellSize);
        topRightCell.setLayoutParams(tr1Params);
        topRightCell.setBackgroundColor(0);
        // The inner cell has the wrapper's size, so centring it in its parent does not
        // move it.
        tr1Params.addRule(RelativeLayout.CENTER_IN_PARENT);
        wrap4.addView(topRightCell);
        CellConfig wCfg4 = newCellConfig(cellSize, cellSize, rules);
        if (AppCellFactory.hasApp(4, appList)) {
            topRightCell.addView(AppCellFactory.createCell(appList, 4, wCfg4));
        }
        RelativeLayout wrap5 = new RelativeLayout(context);
        RelativeLayout.LayoutParams wrap5Params = new RelativeLayout.LayoutParams(cellSize, cellSize);
        wrap5.setX(androidx.activity.result.b_2.f(w, 3, 4, offset3));
        wrap5.setY(midTop);
        wrap5.setLayoutParams(wrap5Params);
        wrap5.setBackgroundColor(0);
        cellGrid.addView(wrap5);
        midRightCell = new RelativeLayout(context);
        RelativeLayout.LayoutParams mr1Params = new RelativeLayout.LayoutParams(cellSize, cellSize);
        midRightCell.setLayoutParams(mr1Params);
        mr1Params.addRule(RelativeLayout.CENTER_IN_PARENT);
        midRightCell.setBackgroundColor(0);
        wrap5.addView(midRightCell);
        CellConfig wCfg5 = newCellConfig(cellSize, cellSize, rules);
        if (AppCellFactory.hasApp(5, appList)) {
            midRightCell.addView(AppCellFactory.createCell(appList, 5, wCfg5));
        }
        RelativeLayout wrap6 = new RelativeLayout(context);
        RelativeLayout.LayoutParams wrap6Params = new RelativeLayout.LayoutParams(cellSize, cellSize);
        wrap6.setX(rightX);
        wrap6.setY(bottomTop);
        wrap6.setLayoutParams(wrap6Params);
        wrap6.setBackgroundColor(0);
        cellGrid.addView(wrap6);
        bottomRightCell = new RelativeLayout(context);
        RelativeLayout.LayoutParams br1Params = new RelativeLayout.LayoutParams(cellSize, cellSize);
        bottomRightCell.setLayoutParams(br1Params);
        br1Params.addRule(RelativeLayout.CENTER_IN_PARENT);
        bottomRightCell.setBackgroundColor(0);
        wrap6.addView(bottomRightCell);
        CellConfig wCfg6 = newCellConfig(cellSize, cellSize, rules);
        if (AppCellFactory.hasApp(6, appList)) {
            bottomRightCell.addView(AppCellFactory.createCell(appList, 6, wCfg6));
        }
        // A four-stop gradient in the accent colour, running from the bottom edge to the top, with
        // the alpha prefix falling from 73 to 00.
        GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
            new int[]{ColorUtils.parseColor("#73", accColor), ColorUtils.parseColor("#33", accColor),
                      ColorUtils.parseColor("#26", accColor), ColorUtils.parseColor("#00", accColor)});
        // Shape 0 is GradientDrawable.RECTANGLE, and the stroke colour 0 makes the border
        // transparent even though it has stripeW1's width.
        bgDrawable.setShape(0);
        bgDrawable.setStroke(stripeW1, 0);
        if (bottomRightCell != null && midRightCell != null && topRightCell != null &&
            bottomLeftCell != null && midLeftCell != null && topLeftCell != null &&
            entryAnimation != null) {
            // The animation starts on each cell container whether or not the factory put an app in
            // it.
            bottomRightCell.startAnimation(entryAnimation);
            midRightCell.startAnimation(entryAnimation);
            topRightCell.startAnimation(entryAnimation);
            bottomLeftCell.startAnimation(entryAnimation);
            midLeftCell.startAnimation(entryAnimation);
            topLeftCell.startAnimation(entryAnimation);
        }
        Typeface centerTf = Launcher.instance.getThemeTypeface();
        DialView centerDial = new DialView(context);
        centerDial.attached = false;
        centerDial.colorCode = colorCode;
        // The dial's metrics and paints are set only for a non-zero size.
        if (dialSize != 0) {
            centerDial.width = dialSize;
            centerDial.height = dialSize;
            // All dial metrics derive from dialSize / 35: 540 gives 15, so the insets are 15, 30,
            // 45 and 60 and the ring stroke is 3. Radius and centre are 270, half the side.
            int dialUnit = dialSize / 35;
            centerDial.textOffset = dialUnit;
            centerDial.numberInset = dialUnit * 2;
            centerDial.sideInset = dialUnit * 3;
            centerDial.topInset = dialUnit * 4;
            centerDial.typeface = centerTf;
            centerDial.ringInset = dialUnit / 5;
            // The radius doubles as the x coordinate of the diamond's top and bottom points, and
            // centerY as the y of its side points.
            centerDial.radius = gridHalf;
            centerDial.centerY = gridHalf;
            // Diamond outline through the midpoints of the view's edges
            centerDial.outlinePath = new Path();
            centerDial.outlinePath.moveTo(0.0f, centerDial.centerY);
            centerDial.outlinePath.lineTo(centerDial.radius, 0.0f);
            centerDial.outlinePath.lineTo(dialSize, centerDial.centerY);
            centerDial.outlinePath.lineTo(centerDial.radius, dialSize);
            centerDial.outlinePath.lineTo(0.0f, centerDial.centerY);
            centerDial.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The ring stroke is ringInset, 3 pixels for a 540 dial, and the white centred text is
            // sideInset, 45 pixels, high.
            centerDial.paint.setStrokeWidth(centerDial.ringInset);
            centerDial.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            centerDial.textPaint.setStyle(Paint.Style.FILL);
            centerDial.textPaint.setTextAlign(Paint.Align.CENTER);
            centerDial.textPaint.setTextSize(centerDial.sideInset);
            centerDial.textPaint.setColor(Color.WHITE);
        }
        RelativeLayout.LayoutParams cdp = new RelativeLayout.LayoutParams(dialSize, dialSize);
        centerDial.setLayoutParams(cdp);
        // The dial is as tall as the grid, so centring it puts it at x 270 to 810 in the example,
        // between the left and right cell columns.
        cdp.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerDial.setBackgroundColor(0);
        cellGrid.addView(centerDial);
        Launcher.viewRegistry.register(centerDial);
        // Node views are a quarter of the width wide and as tall as the grid.
        NodeIconView leftNode = new NodeIconView(pos1, dialSize, context, colorCode);
        RelativeLayout.LayoutParams nlp = new RelativeLayout.LayoutParams(pos1, dialSize);
        nlp.addRule(RelativeLayout.CENTER_VERTICAL);
        leftNode.setLayoutParams(nlp);
        leftNode.setBackgroundColor(0);
        cellGrid.addView(leftNode);
        Launcher.viewRegistry.register(leftNode);
        // The right node gets the same size and colour as the left one.
        NodeIconView rightNode = new NodeIconView(pos1, dialSize, context, colorCode);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(pos1, dialSize);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        // Rotating 180 degrees about Y mirrors the right node to face the left one.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightNode.setRotationY(180.0f);
        rightNode.setLayoutParams(rlp);
        rightNode.setBackgroundColor(0);
        cellGrid.addView(rightNode);
        Launcher.viewRegistry.register(rightNode);
        // Two fifths of the width, 432 pixels for 1080, which is smaller than the 540 dial.
        // Centring therefore keeps the clock inside the diamond, and since it is added last in the
        // grid it is drawn above the dial and both nodes.
        int clockSize = (w * 2) / 5;
        ClockView analogClock = new ClockView(clockSize, clockSize, context, colorCode);
        RelativeLayout.LayoutParams analogClockParams = new RelativeLayout.LayoutParams(clockSize, clockSize);
        analogClock.setLayoutParams(analogClockParams);
        analogClockParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        analogClock.setBackgroundColor(0);
        cellGrid.addView(analogClock);
        Launcher.viewRegistry.register(analogClock);
        // Added after the clock strip and the status area, so the grid is drawn over them where
        // they overlap.
        rootLayout.addView(cellGrid);
        return rootLayout;
    }

    /**
     * Returns a new config for each call. Icon padding, typeface, font path and sizeUnit are read
     * from Launcher.instance at call time; the rest are fixed: 95% cell size, 55% icon size, white
     * text, alpha 80, no rounding, zero offsets, and animation and scaling on.
     */
    public final CellConfig newCellConfig(int w, int h, int[] rules) {
        CellConfig cfg = new CellConfig();
        cfg.width = w;
        cfg.height = h;
        Launcher launcher = Launcher.instance;
        cfg.unit = launcher.sizeUnit;
        cfg.widthPercent = 95;
        cfg.heightPercent = 95;
        cfg.iconWidthPercent = 55;
        cfg.iconHeightPercent = 55;
        cfg.padding = launcher.getIconPadding();
        cfg.colorHex = "FFFFFF";
        cfg.typeface = Launcher.instance.getThemeTypeface();
        cfg.fontPath = Launcher.instance.fontPath;
        cfg.rounded = false;
        cfg.startOffset = 0;
        cfg.endOffset = 0;
        cfg.alpha = 80;
        // The caller's array is stored by reference, not copied.
        cfg.rules = rules;
        cfg.animated = true;
        cfg.scaled = true;
        return cfg;
    }
}
