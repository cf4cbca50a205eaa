package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import com.lw.pioneeringlauncher.R;

import clockface.ClockTheme;

import java.util.Calendar;

/**
 * Digital clock face that draws a notch-shaped outline and the current time
 * (or a music label) along a path.
 */
public final class DigitalClockView extends RelativeLayout
        implements ClockTheme {
    public final Context context;
    public final boolean showTime;
    public final Calendar calendar;
    public Path path;
    public Paint paint;
    public TextPaint textPaint;
    public Typeface typeface;
    public String hourText = "";
    public String minuteText = "";
    public String amPmText = "";
    public String musicLabel = "";
    public String colorCode;
    public String formatPattern;
    public float touchX;
    public int width;
    public int height;
    public int unit;
    public int half;
    public int smallOffset;
    public int textSize;
    public int notchSlant;
    public int largeTextSize;
    public int notchLeft;
    public int notchRight;
    public int baselineY;
    public boolean attached = false;
    public static final int MODE_DEFAULT = 0;

    /**
     * Sizes the outline and text from the given dimensions, stores the accent
     * color and typeface, and installs the touch handler.
     */
    public DigitalClockView(Context context, int width, int height, String hex, Typeface typeface) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        showTime = true;
        colorCode = hex;
        calendar = Calendar.getInstance();

        // Sizes derive from width / 60. A width of 600 gives unit 10, half 5, smallOffset 15,
        // textSize 35, notchSlant 30, largeTextSize 50, notchLeft 200 and notchRight 400. When both
        // sizes are zero, paint, path and textPaint stay null.
        if (0 != width || 0 != height) {
            this.width = width;
            this.height = height;
            unit = width / 60;
            half = unit / 2;
            smallOffset = (unit * 3) / 2;
            textSize = 7 * unit / 2;
            notchSlant = unit * 3;
            largeTextSize = unit * 5;
            notchLeft = width / 3;
            notchRight = width * 2 / 3;
            baselineY = height * 3 / 4;
            path = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // This is integer division, so a unit under 4 gives stroke width 0, which Android
            // draws as a hairline.
            paint.setStrokeWidth(unit / 4);
            paint.setStyle(Paint.Style.STROKE);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);

            textPaint.setTextSize(textSize);
            textPaint.setColor(Color.WHITE);
            musicLabel = context.getResources().getString(R.string.music);
        }
        setOnTouchListener(new ClockTouchHandler(this, context, width, height, 2));
    }

    /**
     * Reads {@link System#currentTimeMillis()} into the shared calendar to fetch
     * hour, minute, and AM/PM strings while respecting the system 12/24 setting.
     */
    public final void updateTime() {
        long currentTime = System.currentTimeMillis();
        calendar.setTimeInMillis(currentTime);

        // The system 12/24-hour setting picks "HH" (00–23) or "hh" (01–12) plus an AM/PM marker.
        // In 24-hour mode amPmText is empty, which leaves a trailing space in the drawn string.
        if (DateFormat.is24HourFormat(context)) {
            formatPattern = "HH";
            amPmText = "";
        } else {
            formatPattern = "hh";
            amPmText = (String) DateFormat.format("aa", calendar);
        }
        hourText = (String) DateFormat.format(formatPattern, calendar);
        minuteText = (String) DateFormat.format("mm", calendar);
    }

    /** Marks attachment and schedules a delayed time refresh. */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (showTime) {
            // The Handler binds to the attaching thread's looper, so invalidate runs on the UI
            // thread. The callback runs once per attach, and this class never reposts it.
            new Handler().postDelayed(() -> {
                updateTime();
                invalidate();
            }, 350L);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Draws the notch-shaped outline and either the time string or the
     * localized music label along a path.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        paint.setColor(Color.parseColor("#" + colorCode));
        // The same path is reused for the text baseline below, so it is rebuilt on every draw.
        // With width 600 and height 80 the notch runs through (0,0), (10,10), (170,10), (200,75),
        // (400,75), (430,10), (590,10) and (600,0).
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(unit, unit);
        path.lineTo(notchLeft - notchSlant, unit);
        path.lineTo(notchLeft, height - half);
        path.lineTo(notchRight, height - half);
        path.lineTo(notchRight + notchSlant, unit);
        path.lineTo(width - unit, unit);
        path.lineTo(width, 0);
        canvas.drawPath(path, paint);
        if (showTime) {
            textPaint.setTextSize(textSize);
            textPaint.setColor(Color.parseColor("#" + colorCode));
            path.reset();
            path.moveTo(0, baselineY);
            path.lineTo(width, baselineY);
            // Centre alignment on a full-width path centres the text horizontally. The -unit
            // offset lifts it above baselineY.
            canvas.drawTextOnPath(hourText + " : " + minuteText + " " + amPmText, path, 0, -unit, textPaint);
        } else {
            textPaint.setTextSize(largeTextSize);
            textPaint.setColor(Color.parseColor("#" + colorCode));
            textPaint.setFakeBoldText(true);
            canvas.drawTextOnPath(musicLabel, path, 0, -smallOffset, textPaint);
        }
    }
}
