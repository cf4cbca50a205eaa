/*
 * Draws a notch-shaped outline across the top edge of the view and writes the localized music
 * label along that same outline in the accent color. The constructor derives every size from the
 * width and creates the paints and path. onDraw rebuilds the path on each pass, strokes it and
 * then lays the text on it. The color, typeface and label setters store the new value and call
 * invalidate only while the attached flag, kept by the attach and detach callbacks, is true;
 * otherwise the value waits for the first draw.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.pioneeringlauncher.R;

import theme.WidgetTheme;

/**
 * Draws a notch-shaped outline with the localized music label along it.
 */
public final class MusicLabelView extends RelativeLayout
        implements WidgetTheme {
    public final Context context;
    public Typeface typeface;
    public Path path;
    public Paint paint;
    public TextPaint textPaint;
    public String label = "";
    public String colorCode;
    public int width;
    public int height;
    public int unit;
    public int half;
    public int textOffset;
    public int textSize;
    public int notchSlant;
    public int largeTextSize;
    public int notchLeft;
    public int notchRight;
    public boolean attached = false;

    /**
     * Stores the accent color and redraws when attached.
     */
    @Override
    public final void setColorCode(String hex) {
        this.colorCode = hex;

        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;

        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void refresh() {
        // Reads the music string from resources again, so a changed resource value shows on the
        // next draw.
        label = context.getResources().getString(R.string.music);

        if (attached) {
            invalidate();
        }
    }

    public MusicLabelView(int width, int height, Context context, Typeface typeface, String hex) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        colorCode = hex;

        // Paints and path are made only inside this branch, so onDraw relies on a nonzero width or
        // height having been passed here.
        if (0 != width || 0 != height) {
            this.width = width;
            this.height = height;
            // A width of 600 gives unit 10, textOffset 15, notchSlant 30, largeTextSize 50,
            // notchLeft 200 and notchRight 400. When both sizes are zero, paint, path and
            // textPaint stay null.
            unit = width / 60;
            half = unit / 2;
            textOffset = 3 * unit / 2;
            textSize = 7 * unit / 2;
            notchSlant = unit * 3;
            largeTextSize = unit * 5;
            notchLeft = width / 3;
            notchRight = width * 2 / 3;
            path = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(unit / 4);
            paint.setStyle(Paint.Style.STROKE);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(textSize);
            textPaint.setColor(Color.WHITE);
            label = context.getResources().getString(R.string.music);
        }
    }

    /** Marks the view attached so refresh calls know when to invalidate. */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    /** Detaches the view so it stops invalidating once removed. */
    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Strokes the notch outline and draws the bold music label along it.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        // Color.parseColor accepts only six or eight hex digits after the '#', and throws
        // IllegalArgumentException for anything else.
        paint.setColor(Color.parseColor("#" + colorCode));
        // With width 600 and height 100 the path runs (0,0), (10,10), (170,10), (200,95),
        // (400,95), (430,10), (590,10), (600,0): a thin top rim that dips into a trapezoid in the
        // middle third.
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
        // Set on every draw, so this size replaces the textSize applied in the constructor.
        textPaint.setTextSize(largeTextSize);
        textPaint.setColor(Color.parseColor("#" + colorCode));
        textPaint.setFakeBoldText(true);
        // The path is not reset, so the label follows the notch outline; centre alignment puts it
        // at the middle of the path's length, (300,95) in the example above, and the negative
        // offset of 15 lifts its baseline to y 80.
        canvas.drawTextOnPath(label, path, 0, -textOffset, textPaint);
    }
}
