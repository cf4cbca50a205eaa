/*
 * Draws a week dial with the day of month and the month name as text and six radial tick marks.
 * The seven weekday labels curve along the lower half of a circle, and today's segment gets a
 * translucent arc and a white label. updateDate fills dayNumber, monthName and dayOfWeek from the
 * clock, and onDraw reads those strings plus the public size fields, paints and scratch path. All
 * of these must be assigned before the first draw, because the constructor sets none of them.
 * Geometry follows Android's rule that angles run clockwise from three o'clock, so 0 to 180
 * degrees is the lower half.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.pioneeringlauncher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import calendarwidget.WeekViewCallback;
import util.DeviceUtils;
import util.SettingsStore;

public final class WeekCalendarView extends RelativeLayout implements WeekViewCallback {
    public static final int defaultValue = 0;
    public boolean attached;
    public Date currentDate;
    public String colorHex;
    public int centerX;
    public int centerY;
    public int strokeWidth;
    /**
     * tickAngle and tickRadius are scratch values, overwritten on every pass of the tick loop in
     * onDraw.
     */
    public int tickAngle;
    public int arcStrokeWidth;
    public int tickLength;
    public float touchX;
    public float touchY;
    public int tickRadius;
    public int labelX;
    public int dateY;
    /**
     * Radius added to radiusOffset for today's highlight arc. The labels sit at radiusOffset +
     * arcStrokeWidth instead.
     */
    public int highlightOffset;
    public String monthName;
    public int fontSize;
    public int radiusOffset;
    public int labelOffset;
    public String dayNumber;
    public String dayOfWeek;
    public Paint paint;
    public TextPaint textPaint;
    public RectF arcBounds;
    public Path textPath;
    public Typeface typeface;

    /**
     * The day number uses the default locale, but month and weekday names are English because
     * onDraw compares dayOfWeek against English day names.
     */
    public final void updateDate() {
        // Calendar.getInstance uses the default time zone, so the values follow the device clock
        // at call time.
        Date today = Calendar.getInstance().getTime();
        this.dayNumber =
                new SimpleDateFormat(
                        "dd",
                        Locale.getDefault()
                )
                        .format(today.getTime());

        Date currentMonth = Calendar.getInstance().getTime();
        String langCode = SettingsStore.prefs.getString(R.string.pref_key__language_code, "");

        this.monthName = langCode.equals("en")
                ? DeviceUtils.formatName(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(currentMonth.getTime()))
                : DeviceUtils.formatName(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(currentMonth.getTime()));

        // The full weekday name, such as Monday, is what the equalsIgnoreCase checks in onDraw
        // match against.
        this.dayOfWeek =
                new SimpleDateFormat(
                        "EEEE",
                        Locale.ENGLISH
                )
                        .format(today.getTime());
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // attached stays true until detachment; the posted task runs 350 ms after the view joins a
        // window.
        new Handler().postDelayed(new androidx.activity.i_2(this, 20), 350L);
    }

    public void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // onDraw needs dayNumber, monthName and dayOfWeek from updateDate; a null dayOfWeek throws
        // NullPointerException at the first weekday comparison.
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.parseColor("#" + this.colorHex));
        this.textPaint.setTypeface(this.typeface);
        // Integer arithmetic: fontSize 25 gives 37, not 37.5.
        this.textPaint.setTextSize(this.fontSize * 3 / 2);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        String dStr = this.dayNumber;
        int textX = this.labelX;
        // Day number and month share one x, shifted left by tickLength, and stack vertically at
        // dateY + labelOffset and dateY + 5 × fontSize.
        canvas.drawText(dStr, (float) (textX - this.tickLength), this.dateY + this.labelOffset, this.textPaint);
        canvas.drawText(this.monthName, (float) (textX - this.tickLength), this.dateY + (this.fontSize * 5), this.textPaint);

        this.paint.setColor(Color.parseColor("#" + this.colorHex));
        // The path is emptied once before the loop. Each pass adds a new contour with moveTo, so
        // the path gathers ticks as it goes, and it is reset again before the labels reuse it.
        this.textPath.reset();
        // Tick marks every 26 degrees from 154 down to the horizontal
        int angle = 154;
        // Passes run at 154, 128, 102, 76, 50 and 24 degrees. The next value, -2, ends the loop,
        // so the six ticks mark the borders between the seven label segments.
        while (true) {
            if (angle <= 0) {
                break;
            }
            this.tickAngle = angle;
            // Each tick runs radially from radius tickLength + radiusOffset out to fontSize +
            // radiusOffset. Example: at 154 degrees, cos is about -0.899 and sin about 0.438, so
            // with centre (300, 300) and start radius 200 the tick starts near (120, 388).
            int startRadiusValue = this.tickLength + this.radiusOffset;
            this.tickRadius = startRadiusValue;
            float cos = (float) Math.cos((double) Math.toRadians(angle));
            float startRadius = this.tickRadius;
            int cx = this.centerX;
            float startX = ((float) cx) + (cos * startRadius);
            float sin = (float) Math.sin((double) Math.toRadians(this.tickAngle));
            float startRadiusY = (float) this.tickRadius;
            int cy = centerY;

            this.textPath.moveTo(startX, ((float) cy) + (sin * startRadiusY));
            int endRadiusValue = this.fontSize + this.radiusOffset;
            this.tickRadius = endRadiusValue;
            float cos2 = (float) Math.cos((double) Math.toRadians((double) this.tickAngle));
            float endRadius = (float) this.tickRadius;
            float endX = ((float) cx) + (cos2 * endRadius);
            float sin2 = (float) Math.sin((double) Math.toRadians((double) this.tickAngle));
            float endRadiusY = (float) this.tickRadius;


            this.textPath.lineTo(endX, ((float) cy) + (endRadiusY * sin2));
            canvas.drawPath(this.textPath, this.paint);
            angle -= 26;
        }
        // Labels are drawn with paint, not textPaint, so size, alignment, typeface and bold are
        // set on paint here.
        this.paint.setStyle(Paint.Style.FILL);
        int offset = this.radiusOffset;
        int stroke = this.arcStrokeWidth;

        // Every label path lies on radius radiusOffset + arcStrokeWidth. Each segment sets
        // arcBounds back to it, because a highlight moves the bounds to radiusOffset +
        // highlightOffset.
        int sundayLabelRadius = offset + stroke;
        this.arcBounds.set(
                (float) (this.centerX - sundayLabelRadius),
                (float) (this.centerY - sundayLabelRadius),
                (float) (this.centerX + sundayLabelRadius),
                (float) (this.centerY + sundayLabelRadius)
        );
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize((float) this.labelOffset);
        String solidPrefix = "#";
        String translucentPrefix = "#80";
        // A null typeface falls back to Typeface.DEFAULT instead of keeping whatever paint held.
        if (this.typeface != null) {
            this.paint.setTypeface(this.typeface);
        } else {
            this.paint.setTypeface(Typeface.DEFAULT);
        }
        this.paint.setFakeBoldText(true);

        this.textPath.reset();
        // The negative sweep makes this path run from 180 toward 154 degrees. Across all seven
        // segments, the labels therefore read from the left side through the bottom to the right.
        this.textPath.addArc(this.arcBounds, 180.0f, -26.0f);


        int dayIndex = 3;


        // Offset into DeviceUtils.dayLabel: segment k, counted from Sunday's at 180 degrees, shows
        // dayLabel(dayIndex + k). Monday through Saturday map to 6 down to 1, and anything else,
        // including Sunday, maps to 0, so the requested indices span 0 to 12.
        if (this.dayOfWeek.equalsIgnoreCase("monday")) {
            dayIndex = 6;
        } else if (this.dayOfWeek.equalsIgnoreCase("tuesday")) {
            dayIndex = 5;
        } else if (this.dayOfWeek.equalsIgnoreCase("wednesday")) {
            dayIndex = 4;
        } else if (this.dayOfWeek.equalsIgnoreCase("Thursday")) {
            dayIndex = 3;
        } else if (this.dayOfWeek.equalsIgnoreCase("friday")) {
            dayIndex = 2;
        } else if (this.dayOfWeek.equalsIgnoreCase("saturday")) {
            dayIndex = 1;
        } else {
            dayIndex = 0;
        }


        // Example: on Sunday dayIndex is 0, and the highlighted segment 0 shows dayLabel(0). On
        // Tuesday dayIndex is 5, and the highlighted segment 2 shows dayLabel(7). Every day from
        // Monday to Saturday likewise gets dayLabel(7) in its own segment.
        if (this.dayOfWeek.equalsIgnoreCase("sunday")) {
            this.paint.setColor(Color.parseColor("#80" + this.colorHex));
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.arcStrokeWidth);
            int sunRadius = this.radiusOffset + this.highlightOffset;
            // Path.addArc has already taken the label geometry, so moving arcBounds to the
            // highlight radius here does not shift the text.
            this.arcBounds.set(
                    (float) (this.centerX - sunRadius),
                    (float) (this.centerY - sunRadius),
                    (float) (this.centerX + sunRadius),
                    (float) (this.centerY + sunRadius)
            );
            // The highlight is a translucent stroke over the same 26-degree span as the label, and
            // the label on top of it is drawn white.
            canvas.drawArc(this.arcBounds, 180.0f, -26.0f, false, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(Color.WHITE);
        } else {
            // Other days use the solid colour, with the FILL style set above.
            this.paint.setColor(Color.parseColor("#" + this.colorHex));
        }


        canvas.drawTextOnPath(DeviceUtils.dayLabel(dayIndex), this.textPath, 0.0f, 0.0f, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        int mondayLabelRadius = this.radiusOffset + this.arcStrokeWidth;
        this.arcBounds.set(
                (float) (this.centerX - mondayLabelRadius),
                (float) (this.centerY - mondayLabelRadius),
                (float) (this.centerX + mondayLabelRadius),
                (float) (this.centerY + mondayLabelRadius)
        );
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.textPath.reset();
        this.textPath.addArc(this.arcBounds, 154.0f, -26.0f);


        // The Monday segment, 154 to 128 degrees, repeats the Sunday pattern: build the label path
        // first, then draw the highlight only if today matches.
        if (this.dayOfWeek.equalsIgnoreCase("monday")) {

            this.paint.setColor(Color.parseColor(translucentPrefix + this.colorHex));
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.arcStrokeWidth);
            int monRadius = this.radiusOffset + this.highlightOffset;
            this.arcBounds.set(
                    (float) (this.centerX - monRadius),
                    (float) (this.centerY - monRadius),
                    (float) (this.centerX + monRadius),
                    (float) (this.centerY + monRadius)
            );
            canvas.drawArc(this.arcBounds, 154.0f, -26.0f, false, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(Color.WHITE);
        } else {
            this.paint.setColor(Color.parseColor(solidPrefix + this.colorHex));
        }

        // Example: this slot shows dayLabel(7) when today is Monday and dayLabel(1) when today is
        // Sunday.
        canvas.drawTextOnPath(DeviceUtils.dayLabel(dayIndex + 1), this.textPath, 0.0f, 0.0f, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        int tuesdayLabelRadius = this.radiusOffset + this.arcStrokeWidth;
        this.arcBounds.set((float) (this.centerX - tuesdayLabelRadius), (float) (this.centerY - tuesdayLabelRadius), (float) (this.centerX + tuesdayLabelRadius), (float) (this.centerY + tuesdayLabelRadius));
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.textPath.reset();
        // The Tuesday segment spans 128 to 102 degrees.
        this.textPath.addArc(this.arcBounds, 128.0f, -26.0f);


        if (this.dayOfWeek.equalsIgnoreCase("tuesday")) {
            this.paint.setColor(Color.parseColor(translucentPrefix + this.colorHex));
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.arcStrokeWidth);
            int tueRadius = this.radiusOffset + this.highlightOffset;
            this.arcBounds.set(
                    (float) (this.centerX - tueRadius),
                    (float) (this.centerY - tueRadius),
                    (float) (this.centerX + tueRadius),
                    (float) (this.centerY + tueRadius)
            );
            canvas.drawArc(this.arcBounds, 128.0f, -26.0f, false, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(Color.WHITE);
        } else {
            this.paint.setColor(Color.parseColor(solidPrefix + this.colorHex));
        }

        canvas.drawTextOnPath(DeviceUtils.dayLabel(dayIndex + 2), this.textPath, 0.0f, 0.0f, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        int wednesdayLabelRadius = this.radiusOffset + this.arcStrokeWidth;
        this.arcBounds.set(
                (float) (this.centerX - wednesdayLabelRadius),
                (float) (this.centerY - wednesdayLabelRadius),
                (float) (this.centerX + wednesdayLabelRadius),
                (float) (this.centerY + wednesdayLabelRadius)
        );
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.textPath.reset();
        // The Wednesday segment spans 102 to 76 degrees.
        this.textPath.addArc(this.arcBounds, 102.0f, -26.0f);


        if (this.dayOfWeek.equalsIgnoreCase("wednesday")) {
            this.paint.setColor(Color.parseColor(translucentPrefix + this.colorHex));
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.arcStrokeWidth);
            int wedRadius = this.radiusOffset + this.highlightOffset;
            this.arcBounds.set(
                    (float) (this.centerX - wedRadius),
                    (float) (this.centerY - wedRadius),
                    (float) (this.centerX + wedRadius),
                    (float) (this.centerY + wedRadius)
            );
            canvas.drawArc(this.arcBounds, 102.0f, -26.0f, false, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(Color.WHITE);
        } else {
            this.paint.setColor(Color.parseColor(solidPrefix + this.colorHex));
        }

        canvas.drawTextOnPath(DeviceUtils.dayLabel(dayIndex + 3), this.textPath, 0.0f, 0.0f, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        int thursdayLabelRadius = this.radiusOffset + this.arcStrokeWidth;
        this.arcBounds.set(
                (float) (this.centerX - thursdayLabelRadius),
                (float) (this.centerY - thursdayLabelRadius),
                (float) (this.centerX + thursdayLabelRadius),
                (float) (this.centerY + thursdayLabelRadius)
        );
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.textPath.reset();
        // The Thursday segment spans 76 to 50 degrees.
        this.textPath.addArc(this.arcBounds, 76.0f, -26.0f);


        if (this.dayOfWeek.equalsIgnoreCase("thursday")) {
            this.paint.setColor(Color.parseColor(translucentPrefix + this.colorHex));
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.arcStrokeWidth);
            int thuRadius = this.radiusOffset + this.highlightOffset;
            this.arcBounds.set(
                    (float) (this.centerX - thuRadius),
                    (float) (this.centerY - thuRadius),
                    (float) (this.centerX + thuRadius),
                    (float) (this.centerY + thuRadius)
            );
            canvas.drawArc(this.arcBounds, 76.0f, -26.0f, false, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(Color.WHITE);
        } else {
            this.paint.setColor(Color.parseColor(solidPrefix + this.colorHex));
        }

        canvas.drawTextOnPath(DeviceUtils.dayLabel(dayIndex + 4), this.textPath, 0.0f, 0.0f, this.paint);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        int fridayLabelRadius = this.radiusOffset + this.arcStrokeWidth;
        this.arcBounds.set(
                (float) (this.centerX - fridayLabelRadius),
                (float) (this.centerY - fridayLabelRadius),
                (float) (this.centerX + fridayLabelRadius),
                (float) (this.centerY + fridayLabelRadius)
        );
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.textPath.reset();
        // The Friday segment spans 50 to 24 degrees.
        this.textPath.addArc(this.arcBounds, 50.0f, -26.0f);


        if (this.dayOfWeek.equalsIgnoreCase("friday")) {
            this.paint.setColor(Color.parseColor(translucentPrefix + this.colorHex));
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.arcStrokeWidth);
            int friRadius = this.radiusOffset + this.highlightOffset;
            this.arcBounds.set(
                    (float) (this.centerX - friRadius),
                    (float) (this.centerY - friRadius),
                    (float) (this.centerX + friRadius),
                    (float) (this.centerY + friRadius)
            );
            canvas.drawArc(this.arcBounds, 50.0f, -26.0f, false, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(Color.WHITE);
        } else {
            this.paint.setColor(Color.parseColor(solidPrefix + this.colorHex));
        }

        canvas.drawTextOnPath(DeviceUtils.dayLabel(dayIndex + 5), this.textPath, 0.0f, 0.0f, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        int saturdayLabelRadius = this.radiusOffset + this.arcStrokeWidth;
        this.arcBounds.set(
                (float) (this.centerX - saturdayLabelRadius),
                (float) (this.centerY - saturdayLabelRadius),
                (float) (this.centerX + saturdayLabelRadius),
                (float) (this.centerY + saturdayLabelRadius)
        );
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.textPath.reset();
        // The last segment sweeps only 24 degrees, from 24 down to 0, because the ticks stop at
        // 24; the other six each span 26.
        this.textPath.addArc(this.arcBounds, 24.0f, -24.0f);
        if (this.dayOfWeek.equalsIgnoreCase("saturday")) {
            this.paint.setColor(Color.parseColor("#80" + this.colorHex));
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.arcStrokeWidth);
            int satRadius = this.radiusOffset + this.highlightOffset;
            this.arcBounds.set((float) (this.centerX - satRadius), (float) (this.centerY - satRadius), (float) (this.centerX + satRadius), (float) (this.centerY + satRadius));
            canvas.drawArc(this.arcBounds, 24.0f, -24.0f, false, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(Color.WHITE);
        } else {
            this.paint.setColor(Color.parseColor("#" + this.colorHex));
        }

        // dayIndex + 6 is the largest index requested, reaching 12 when today is Monday.
        canvas.drawTextOnPath(DeviceUtils.dayLabel(dayIndex + 6), this.textPath, 0.0f, 0.0f, this.paint);
    }

    /**
     * Only calls super; sizes, colour, paints, path and date strings keep their default null or
     * zero values until assigned.
     */
    public WeekCalendarView(Context context) {
        super(context);
    }

}
