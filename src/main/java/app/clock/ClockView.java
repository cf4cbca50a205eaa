/*
 * Draws an analog clock face on a RelativeLayout: a white center disc, hour, minute and second
 * hands each with a short counter-line through the center, a colored center dot, an outer ring,
 * and a half-transparent dashed arc whose sweep follows the seconds. Geometry derived from the
 * size is fixed in the constructor. The time formats, handler and tick runnable are created in
 * onAttachedToWindow, and getSecondsInDegree turns the current time into hand angles for onDraw.
 * One Paint is reused throughout and reset at the start of each draw. Taps go to a mode-0
 * ClockTouchHandler, which writes touchX.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import geometry.ArcGeometry;
import geometry.HandGeometry;
import theme.WidgetTheme;

public final class ClockView extends RelativeLayout implements WidgetTheme {
    public final Context context;

    public Date now;
    public SimpleDateFormat hourFormat, minuteFormat, secondFormat;
    public androidx.activity.i_2 tickRunnable;
    public RectF arcBounds;
    public Handler handler;
    public Paint paint;
    public DashPathEffect dashEffect;

    public int second, minute, width, height, radius, tickSize, minuteHandLength, hourHandLength, centerRadius, strokeWidth, centerX, centerY;
    /**
     * colorHex holds hex digits without a leading '#'. onDraw prefixes '#' and '#80', so it must
     * be six digits for the '#80' form to parse as #AARRGGBB.
     */
    public String colorHex;
    public double angleRad;
    public float touchX, startX, startY, endX;
    public float[] angles;
    /**
     * This array is reused and returned by getSecondsInDegree. It holds the seconds, minutes and
     * hours angles in degrees clockwise from 12, and stays all zero until the formats exist.
     */
    public final float[] degrees = new float[3];

    /**
     * attached gates the invalidate in setColorCode; both flags are flipped only in the attach and
     * detach callbacks.
     */
    public boolean detached = false, attached = false;

    public ClockView(int width, int height, Context context, String colorHex) {
        super(context);

        this.colorHex = colorHex;
        this.context = context;

        if (width != 0 || height != 0) { // Drawing geometry is only set up when a size is given
            this.width = width; this.height = height;

            // Every size here scales from width. For width 300: tickSize 10, minute length 50,
            // hour length 70, centerRadius 5 and strokeWidth 7, all by integer division.
            this.tickSize = this.width / 30;
            this.minuteHandLength = tickSize * 5;
            this.hourHandLength = tickSize * 7;
            this.centerRadius = tickSize / 2;
            this.strokeWidth = this.width / 40;

            // The center also uses height, so a 300x400 widget centers at (150, 200).
            this.centerX = this.width / 2; this.centerY = this.height / 2;

            this.arcBounds = new RectF();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The dash pattern draws 2 pixels and skips 3; only the seconds arc uses it.
            this.dashEffect = new DashPathEffect(new float[]{2, 3}, 0);
        }

        // The constructor size, even 0, becomes the touch handler's hit bounds.
        setOnTouchListener(new ClockTouchHandler(this,context,width,height,0));
    }

    @Override
    public void setTypeface(Typeface tf) {}

    @Override
    public void setColorCode(String colorHex) {
        this.colorHex = colorHex;
        // A detached view is not invalidated. The new color still shows on its next draw, because
        // onDraw reads colorHex each time.
        if (attached) invalidate();
    }

    @Override
    public void refresh() {}

    public float[] getSecondsInDegree() {
        // Before onAttachedToWindow the formats are null, so the previous angles are returned
        // unchanged.
        this.now = Calendar.getInstance().getTime();

        if (secondFormat != null && minuteFormat != null && hourFormat != null) {
            second = Integer.parseInt(secondFormat.format(now));
            minute = Integer.parseInt(minuteFormat.format(now));
            int hour = Integer.parseInt(hourFormat.format(now));

            degrees[0] = (second * 6); // Seconds
            // At 15:20:30 the angles are seconds 180, minutes 3 + 120 = 123, and hours 10 + 450 =
            // 460. The hour angle points like 100 because sin and cos repeat every 360.
            degrees[1] = (0.1f * second) + (minute * 6); // Minutes
            degrees[2] = (0.5f * minute) + (hour * 30); // Hours
        }

        return degrees;
    }

    @Override
    public void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        attached = true;

        // The formats, handler and runnable are rebuilt on every attach, and the runnable is run
        // once at once.
        hourFormat = new SimpleDateFormat("HH");
        minuteFormat = new SimpleDateFormat("mm");
        secondFormat = new SimpleDateFormat("ss");
        handler = new Handler();
        tickRunnable = new androidx.activity.i_2(this, 18);
        tickRunnable.run();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        attached = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The radius comes from the smaller side less centerRadius: 300x400 with centerRadius 5
        // gives 145. It is recomputed every draw because the arc step below overwrites it.
        radius = (this.height < this.width) ?
                (this.height / 2) - centerRadius : (this.width / 2) - centerRadius;

        angles = getSecondsInDegree();

        // reset clears the path effect, the alpha color and the styles left by the previous draw's
        // arc.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(tickSize / 3);
        paint.setStyle(Paint.Style.STROKE);

        // hourHand is the same Paint object as paint. The white FILL set on it replaces the color
        // just set, and it draws the center disc; the hands below stay white.
        Paint hourHand = paint;
        paint.setColor(Color.parseColor("#" + colorHex));
        hourHand.setStrokeWidth(strokeWidth * 2 + (strokeWidth >> 1));
        hourHand.setColor(Color.WHITE);
        hourHand.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, tickSize, hourHand); // White center disc

        // Widths 6, 4 and 3 for the hands are fixed pixels, unlike the size-derived widths above.
        paint.setStrokeWidth(6);

        angleRad = (180 - angles[2]) * Math.PI / (float) 180;

        this.startX = this.centerX;
        this.startY = this.centerY;
        this.endX = (float) com.google.android.material.datepicker.d_2.A(angleRad, radius - hourHandLength, centerX);
        float endY = (float) HandGeometry.endY(angleRad, radius - hourHandLength, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint); // Clock Hour Hand

        angleRad = (180 - angles[2]) * Math.PI / (float) 180;

        this.startX = this.centerX;
        this.startY = this.centerY;
        // The counter-line points away from the hand. At 0 degrees angleRad is pi, sin is 0 and
        // cos is -1, so the end is (centerX, centerY + radius / 5), below the center. At 90
        // degrees it ends radius / 5 to the left. radius / 5 is integer division: 145 gives 29.
        this.endX = (float) (centerX - radius / 5 * Math.sin(angleRad));
        float endY1 = (float) (centerY - radius / 5 * Math.cos(angleRad));
        canvas.drawLine(startX, startY, endX, endY1, paint); // Clock Hour Hand Opposite Short Line
        paint.setStrokeWidth(4);

        angleRad = (180 - angles[1]) * Math.PI / (float) 180;

        this.startX = this.centerX;
        this.startY = this.centerY;
        this.endX = (float) com.google.android.material.datepicker.d_2.A(angleRad, radius - minuteHandLength, centerX);
        float endY2 = (float) HandGeometry.endY(angleRad, radius - minuteHandLength, centerY);
        canvas.drawLine(startX, startY, endX, endY2, paint); // Clock Minute Hand

        angleRad = (180 - angles[1]) * Math.PI / (float) 180;

        this.startX = this.centerX;
        this.startY = this.centerY;
        this.endX = (float) (centerX - radius / 7 * Math.sin(angleRad));
        float endY3 = (float) (centerY - radius / 7 * Math.cos(angleRad));
        canvas.drawLine(startX, startY, endX, endY3, paint); // Clock Minute Hand Opposite Short Line
        paint.setStrokeWidth(3);

        angleRad = (180 - angles[0]) * Math.PI / (float) 180;

        this.startX = this.centerX;
        this.startY = this.centerY;
        this.endX = (float) com.google.android.material.datepicker.d_2.A(angleRad, radius - (tickSize * 4), centerX);
        float endY4 = (float) HandGeometry.endY(angleRad, radius - (tickSize * 4), centerY);
        canvas.drawLine(startX, startY, endX, endY4, paint); // Clock Seconds Hand

        angleRad = (180 - angles[0]) * Math.PI / (float) 180;

        this.startX = this.centerX;
        this.startY = this.centerY;
        this.endX = (float) (centerX - radius / 6 * Math.sin(angleRad));
        float endY5 = (float) (centerY - radius / 6 * Math.cos(angleRad));
        canvas.drawLine(startX, startY, endX, endY5, paint); // Clock Seconds Hand Opposite Short Line

        Paint hourCenter = paint;
        // The center dot takes the theme color and is still drawn in FILL style.
        paint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawCircle(centerX, centerY, centerRadius, hourCenter); // Clock Center Dot

        hourCenter.setStyle(Paint.Style.STROKE);
        hourCenter.setStrokeWidth(tickSize >> 2);

        // The outer ring sits half the hour hand length inside the radius: 145 - 35 = 110 for
        // width 300. tickSize >> 2 is a quarter tick, 2 pixels.
        canvas.drawCircle(centerX, centerY, radius - (float) (hourHandLength >> 1),
                hourCenter); // Outer ring
        // tickSize * 3 >> 1 is one and a half ticks, 15 pixels for tickSize 10.
        hourCenter.setStrokeWidth(tickSize * 3 >> 1);
        radius = ArcGeometry.inset(tickSize, 5, 2, radius);
        // The '#80' prefix adds alpha 0x80, so the arc is drawn about half transparent.
        paint.setColor(Color.parseColor("#80" + colorHex));
        this.arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Canvas arcs start at 3 o'clock and sweep clockwise. A start of -90.5 begins near 12
        // o'clock, and a sweep of angles[0] covers the elapsed seconds: 30 seconds sweeps 180
        // degrees.
        paint.setPathEffect(dashEffect);

        // Dashed seconds arc
        canvas.drawArc(arcBounds, -90.5f, angles[0], false, paint);
    }
}
