/*
 * Draws a temperature gauge as a half-ring below a centre point, with a tick scale, number labels,
 * a thick band whose sweep follows the temperature, and text for the temperature, condition and
 * detail. The constructor works out every size from the device width and height. loadWeatherData
 * reads values from the SettingsStore, and refresh and refreshFromPrefs call it before redrawing;
 * until it first runs, the strings are empty and the temperature is 0. The attached flag, kept by
 * the window callbacks, gates every invalidate. onDraw reuses strokePaint, arcPath, arcBounds and
 * the point and radius fields as scratch state, so their values between draws mean nothing.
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

import config.ConfigListener;
import util.DeviceUtils;
import util.SettingsStore;

public final class WeatherGaugeView extends RelativeLayout implements ConfigListener {
    public int arcGap;
    public RectF arcBounds;
    public Path arcPath;
    public int baseRadius;
    public int baseY;
    public Typeface typeface;
    public int centerOffset;
    public int centerX;
    public int centerY;
    public int fineStrokeWidth;
    public Paint strokePaint;
    public int dotRadius;
    public int innerRadius;
    public float labelX, pointX, pointY;
    public int outerRadius;
    public int scale;
    public int sideInset;
    public int strokeWidth;
    public int tickLength;
    /**
     * Holds the band's sweep in degrees rather than a plain reading: the stored value in the
     * Celsius case, the scaled converted value otherwise.
     */
    public int temperature;
    public TextPaint textPaint;
    public int textInset;
    public int textRadius;
    public int width;
    /**
     * These start as empty strings so that a draw before loadWeatherData paints nothing instead of
     * hitting a null.
     */
    public String unit = "", temperatureText = "", detailText = "", conditionText = "";
    public final SettingsStore prefs;
    public String accentColor;

    public WeatherGaugeView(Context context, int deviceWidth, int deviceHeight, String accentColor, Typeface typeface, SettingsStore settings) {
        super(context);
        this.accentColor = accentColor;
        this.typeface = typeface;
        prefs = settings;
        
        // Sizes and drawing objects are created only when at least one dimension is nonzero, and
        // onDraw uses them without checks. With both zero, every size stays 0 and the paint, path
        // and bounds fields stay null.
        if (!(deviceWidth == 0 && deviceHeight == 0)) {
            width = deviceWidth;
            // Every size is a multiple or fraction of this unit, using integer division. For
            // example, a width of 1080 gives scale 30, so tickLength 90, textInset 120,
            // innerRadius 240, outerRadius 450, dotRadius 10 and strokeWidth 4.
            scale = deviceWidth / 35;
            int margin = scale * 2;
            tickLength = scale * 3;
            textInset = scale * 4;
            int arcPadding = scale * 6;
            innerRadius = scale * 8;
            int radius = scale * 15;
            outerRadius = radius;
            dotRadius = scale / 3;
            strokeWidth = scale / 7;
            fineStrokeWidth = tickLength / 2;
            centerOffset = (scale * 5) / 2;
            // labelRadius and textRadius are declared further down the class, which Java allows.
            // With scale 30 they come to 255 and 285.
            labelRadius = (scale * 17) / 2;
            textRadius = (scale * 19) / 2;
            centerX = deviceWidth / 2;
            int origin = deviceHeight / 4;
            // With a height of 1920, origin is 480, so centerY = 60 + 480 = 540. The same 480
            // becomes baseRadius, the radius every ring adds its offset to.
            centerY = margin + origin;
            sideInset = deviceWidth / 5;

            arcGap = arcPadding;
            baseRadius = origin;
            // baseY sets the text rows and the side lines in the lower quarter, for example 1440
            // for a height of 1920.
            baseY = deviceHeight * 3 / 4;

            arcBounds = new RectF();
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            arcPath = new Path();

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            // With scale 30 this gives a text size of 45. The centre alignment means each drawText
            // x below is the middle of the string.
            textPaint.setTextSize((scale * 3) / 2);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    @Override
    public final void setAccentColor(String color) {
        accentColor = color;
        // The view only redraws while it is in a window; a detached view just keeps the new value
        // for its next draw.
        if (attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface tf) {
        typeface = tf;
        if (attached) invalidate();
    }

    @Override
    public final void refresh() {
        // This method and refreshFromPrefs do the same thing: reload the settings, then redraw if
        // attached.
        loadWeatherData();
        if (attached) invalidate();
    }

    @Override
    public final void refreshFromPrefs() {
        loadWeatherData();
        if (attached) invalidate();
    }

    public final void loadWeatherData() {
        // Falls back to 7 when no current temperature is stored, and to "Clear" when no condition
        // is stored.
        temperature = prefs.getInt(R.string.pref_key__temp_current, 7);
        unit = prefs.getTemperatureUnit();
        detailText = prefs.getWeatherDetail();
        conditionText = prefs.getString(R.string.pref_key__temp_condition, "Clear");

        // The Celsius test here ignores case, so "c" and "C" both keep the stored value. Any other
        // unit shows the toFahrenheit result in the text and stores it scaled as the sweep. For
        // example, a converted value of 68 gives (int)(68 * 0.535) = 36.
        if ("C".equalsIgnoreCase(unit)) {
            temperatureText = temperature + "°" + unit;
        } else {
            temperatureText = DeviceUtils.toFahrenheit(temperature) + "°" + unit;
            // Scale the converted value to the gauge's sweep angle
            temperature = (int) (DeviceUtils.toFahrenheit(temperature) * 0.535);
        }
    }

    public boolean attached = false;
    public int currentRadius;
    public int labelRadius;
    public int needleRadius;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;

        // The no-argument Handler uses the looper of the thread calling this method, and the task
        // runs 350 ms later.
        new Handler().postDelayed(new androidx.activity.i_2(this, 22), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        // The flag is cleared before super so that callbacks arriving during detach no longer
        // invalidate.
        attached = false;
        super.onDetachedFromWindow();
    }

    public int angle;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke settings are restored at the start of every draw. The label step at the end
        // leaves strokePaint white, filled and with text settings, and the next frame would
        // otherwise inherit them.
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        androidx.activity.result.b_2.v(new StringBuilder("#"), this.accentColor, strokePaint);
        textPaint.setTypeface(typeface);
        // Two horizontal lines at baseY + centerOffset run in from the left and right edges, with
        // a dot at each inner end. For width 1080 the left line ends at x 216 and the right line
        // at 879.
        int lineY = baseY + centerOffset;
        canvas.drawLine(0.0f, (float) lineY, (float) sideInset, (float) lineY, strokePaint);
        int rightLineX = width - sideInset;
        int rightX = scale / 2;
        int gaugeInset = rightLineX + rightX;
        int horizontalLineY = baseY + centerOffset;
        canvas.drawLine((float) width, (float) horizontalLineY, (float) gaugeInset, (float) horizontalLineY, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        int leftDotX = sideInset - dotRadius;
        int dotCenterY = baseY + centerOffset;
        int dotRadius2 = dotRadius;
        canvas.drawCircle((float) leftDotX, (float) dotCenterY, (float) dotRadius2, this.strokePaint);
        // For width 1080 this is 1080 - 216 + 15 - 10 = 869, one dot radius inside the right
        // line's end.
        int rightDotX = (width - sideInset) + (scale / 2) - dotRadius;
        int rightDotCenterY = baseY + centerOffset;
        int rightDotRadius = dotRadius;
        canvas.drawCircle((float) rightDotX, (float) rightDotCenterY, (float) rightDotRadius, this.strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The temperature and condition strings are centred on x = textInset, and the detail
        // string is centred on the view's middle.
        canvas.drawText(temperatureText, textInset, (float) (baseY + fineStrokeWidth), textPaint);
        String conditionText = this.conditionText;
        int conditionX = textInset;
        int conditionY = baseY + (scale * 5);
        canvas.drawText(conditionText, (float) conditionX, (float) conditionY, this.textPaint);
        canvas.drawText(detailText, (float) centerX, (float) ((baseY + innerRadius) - scale), this.textPaint);
        // needleRadius sits one scale unit outside baseRadius, for example 480 + 30 = 510.
        needleRadius = baseRadius + scale;
        angle = 0;
        // accentColor must be hex digits without the leading '#'; Color.parseColor throws
        // IllegalArgumentException for anything it cannot parse.
        strokePaint.setColor(Color.parseColor("#" + accentColor));
        strokePaint.setStrokeWidth(strokeWidth);
        // Canvas angles run clockwise from the positive x axis, and y grows downward, so angles 0
        // to 180 lie below the centre. At 0° this point is (540 + 510, 540) = (1050, 540).
        pointX = ((float) Math.cos(Math.toRadians(angle))) * needleRadius + centerX;
        pointY = ((float) Math.sin(Math.toRadians(angle))) * needleRadius + centerY;
        arcPath.reset();
        arcPath.moveTo(pointX, pointY);
        arcPath.lineTo(pointX + tickLength, pointY);
        // The right bracket goes from the 0° tick out to the inner ring at 15° and then to
        // outerRadius at 26°, where the tick scale starts.
        angle = 15;
        currentRadius = baseRadius + innerRadius;
        pointX = ((float) Math.cos(Math.toRadians(angle))) * currentRadius + centerX;
        pointY = ((float) Math.sin(Math.toRadians(angle))) * currentRadius + centerY;
        arcPath.lineTo(pointX, pointY);
        angle = 26;
        currentRadius = baseRadius + outerRadius;
        pointX = ((float) Math.cos(Math.toRadians(angle))) * currentRadius + centerX;
        pointY = ((float) Math.sin(Math.toRadians(angle))) * currentRadius + centerY;
        arcPath.lineTo(pointX, pointY);
        canvas.drawPath(arcPath, strokePaint);
        arcPath.reset();
        // This mirrors the right bracket about the vertical axis: 180° against 0°, 165° against
        // 15° and 154° against 26°.
        angle = 180;
        pointX = ((float) Math.cos(Math.toRadians(angle))) * needleRadius + centerX;
        pointY = ((float) Math.sin(Math.toRadians(angle))) * needleRadius + centerY;
        arcPath.moveTo(pointX, pointY);
        arcPath.lineTo(pointX - tickLength, pointY);
        angle = 165;
        currentRadius = baseRadius + innerRadius;
        pointX = ((float) Math.cos(Math.toRadians(angle))) * currentRadius + centerX;
        pointY = ((float) Math.sin(Math.toRadians(angle))) * currentRadius + centerY;
        arcPath.lineTo(pointX, pointY);
        angle = 154;
        currentRadius = baseRadius + outerRadius;
        pointX = ((float) Math.cos(Math.toRadians(angle))) * currentRadius + centerX;
        pointY = ((float) Math.sin(Math.toRadians(angle))) * currentRadius + centerY;
        arcPath.lineTo(pointX, pointY);
        canvas.drawPath(arcPath, strokePaint);
        strokePaint.setColor(Color.parseColor("#" + accentColor));
        strokePaint.setStrokeWidth(strokeWidth);
        // The outer guide ring is a full lower semicircle at baseRadius + textInset, for example
        // 600. The inner ring at baseRadius + innerRadius covers only 15° to 165°.
        currentRadius = baseRadius + textInset;
        arcBounds.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
        canvas.drawArc(arcBounds, 0.0f, 180.0f, false, strokePaint);
        strokePaint.setColor(Color.parseColor("#" + accentColor));
        strokePaint.setStrokeWidth(strokeWidth);
        currentRadius = baseRadius + innerRadius;
        arcBounds.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
        canvas.drawArc(arcBounds, 15.0f, 150.0f, false, strokePaint);
        arcPath.reset();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        // Ticks fall every 16°, at 26, 42, 58, 74 and 90 on the right, and at 154, 138, 122, 106
        // and 90 on the left, so both loops reach 90°. Each tick runs from the inner ring to
        // baseRadius + labelRadius.
        int scaleAngle1 = 26;
        while (scaleAngle1 <= 90) {
            angle = scaleAngle1;
            currentRadius = baseRadius + innerRadius;
            pointX = ((float) Math.cos(Math.toRadians(angle))) * currentRadius + centerX;
            pointY = ((float) Math.sin(Math.toRadians(angle))) * currentRadius + centerY;
            arcPath.moveTo(pointX, pointY);
            currentRadius = baseRadius + labelRadius;
            pointX = ((float) Math.cos(Math.toRadians(angle))) * currentRadius + centerX;
            pointY = ((float) Math.sin(Math.toRadians(angle))) * currentRadius + centerY;
            arcPath.lineTo(pointX, pointY);
            canvas.drawPath(arcPath, strokePaint);
            scaleAngle1 += 16;
        }
        int scaleAngle2 = 154;
        while (scaleAngle2 >= 90) {
            angle = scaleAngle2;
            currentRadius = baseRadius + innerRadius;
            labelX = ((float) Math.cos(Math.toRadians(angle))) * currentRadius + centerX;
            pointY = ((float) Math.sin(Math.toRadians(angle))) * currentRadius + centerY;
            arcPath.moveTo(labelX, pointY);
            currentRadius = baseRadius + labelRadius;
            pointX = ((float) Math.cos(Math.toRadians(angle))) * currentRadius + centerX;
            pointY = ((float) Math.sin(Math.toRadians(angle))) * currentRadius + centerY;
            arcPath.lineTo(pointX, pointY);
            canvas.drawPath(arcPath, strokePaint);
            scaleAngle2 -= 16;
        }
        strokePaint.setTextSize((float) scale);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setTypeface(typeface);
        strokePaint.setFakeBoldText(true);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(fineStrokeWidth);
        strokePaint.setStyle(Paint.Style.FILL);
        // Unlike loadWeatherData, this test is case-sensitive, so only an exact "C" chooses the
        // Celsius labels.
        if (unit.equals("C")) {
            currentRadius = baseRadius + textRadius + scale;
            arcBounds.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
            arcPath.reset();
            // Each label is laid along a 16° piece of the ring that runs back from its start
            // angle. Celsius labels step by 15 per piece, from 60 near 27° down to -60 near 155°,
            // with 0 just past the bottom at 91°.
            arcPath.addArc(arcBounds, 27.0f, -16.0f);
            canvas.drawTextOnPath("60", arcPath, 0.0f, 0.0f, strokePaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 43.0f, -16.0f);
            canvas.drawTextOnPath("45", arcPath, 0.0f, 0.0f, strokePaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 59.0f, -16.0f);
            canvas.drawTextOnPath("30", arcPath, 0.0f, 0.0f, strokePaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 75.0f, -16.0f);
            canvas.drawTextOnPath("15", arcPath, 0.0f, 0.0f, strokePaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 91.0f, -16.0f);
            canvas.drawTextOnPath("0", arcPath, 0.0f, 0.0f, strokePaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 108.0f, -16.0f);
            canvas.drawTextOnPath("-15", arcPath, 0.0f, 0.0f, strokePaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 124.0f, -16.0f);
            canvas.drawTextOnPath("-30", arcPath, 0.0f, 0.0f, strokePaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 140.0f, -16.0f);
            canvas.drawTextOnPath("-45", arcPath, 0.0f, 0.0f, strokePaint);
            arcPath.reset();
            arcPath.addArc(arcBounds, 155.0f, -16.0f);
            canvas.drawTextOnPath("-60", arcPath, 0.0f, 0.0f, strokePaint);
            arcPath.reset();
            // The band's stroke is textInset wide and is centred on baseRadius + arcGap. For scale
            // 30 and baseRadius 480 it fills radii 600 to 720, between the outer and inner rings.
            strokePaint.setStrokeWidth((float) textInset);
            strokePaint.setStyle(Paint.Style.STROKE);
            androidx.activity.result.b_2.v(new StringBuilder("#4D"), accentColor, strokePaint);
            currentRadius = baseRadius + arcGap;
            arcBounds.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
            // The band starts at the bottom (90°) and sweeps by -temperature. Positive values
            // therefore sweep anticlockwise toward the right, where the positive labels are, and
            // negative values sweep toward the left. For example, 15 ends at 75°, near the "15"
            // label.
            canvas.drawArc(arcBounds, 90.0f, (float) (-temperature), false, strokePaint);
            return;
        }
        // Any unit other than an exact "C" uses this scale, whose labels step by 30 from 120 down
        // to -120. The band's sweep is the scaled value set in loadWeatherData.
        currentRadius = baseRadius + textRadius + scale;
        arcBounds.set((float) (centerX - currentRadius), (float) (centerY - currentRadius), (float) (centerX + currentRadius), (float) (centerY + currentRadius));
        arcPath.reset();
        arcPath.addArc(arcBounds, 29.0f, -16.0f);
        canvas.drawTextOnPath("120", arcPath, 0.0f, 0.0f, strokePaint);
        arcPath.reset();
        arcPath.addArc(arcBounds, 44.0f, -16.0f);
        canvas.drawTextOnPath("90", arcPath, 0.0f, 0.0f, strokePaint);
        arcPath.reset();
        arcPath.addArc(arcBounds, 60.0f, -16.0f);
        canvas.drawTextOnPath("60", arcPath, 0.0f, 0.0f, strokePaint);
        arcPath.reset();
        arcPath.addArc(arcBounds, 76.0f, -16.0f);
        canvas.drawTextOnPath("30", arcPath, 0.0f, 0.0f, strokePaint);
        arcPath.reset();
        arcPath.addArc(arcBounds, 91.0f, -16.0f);
        canvas.drawTextOnPath("0", arcPath, 0.0f, 0.0f, strokePaint);
        arcPath.reset();
        arcPath.addArc(arcBounds, 108.0f, -16.0f);
        canvas.drawTextOnPath("-30", arcPath, 0.0f, 0.0f, strokePaint);
        arcPath.reset();
        arcPath.addArc(arcBounds, 124.0f, -16.0f);
        canvas.drawTextOnPath("-60", arcPath, 0.0f, 0.0f, strokePaint);
        arcPath.reset();
        arcPath.addArc(arcBounds, 140.0f, -16.0f);
        canvas.drawTextOnPath("-90", arcPath, 0.0f, 0.0f, strokePaint);
        arcPath.reset();
        arcPath.addArc(arcBounds, 155.0f, -16.0f);
        canvas.drawTextOnPath("-120", arcPath, 0.0f, 0.0f, strokePaint);
        arcPath.reset();
        strokePaint.setStrokeWidth((float) textInset);
        strokePaint.setStyle(Paint.Style.STROKE);
        androidx.activity.result.b_2.v(new StringBuilder("#4D"), accentColor, strokePaint);
        currentRadius = baseRadius + arcGap;
        arcBounds.set((float) (centerX - currentRadius), (float) (centerY - currentRadius), (float) (centerX + currentRadius), (float) (centerY + currentRadius));
        // The band is drawn last, so it paints over the rings and ticks that lie in its radius
        // range.
        canvas.drawArc(arcBounds, 90.0f, (float) (-temperature), false, strokePaint);
    }
}
