package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import theme.WidgetTheme;

/**
 * Dial face that strokes and translucently fills an outline path, draws an
 * inner ring and the 12, 3, 6 and 9 numerals.
 */
public final class DialView extends RelativeLayout
        implements WidgetTheme {
    public Paint paint;
    public TextPaint textPaint;
    public Typeface typeface;
    public Path outlinePath;
    public int width;
    public int height;
    public int radius;
    public int sideInset;
    public int topInset;
    public int numberInset;
    public int textOffset;
    public int centerY;
    public int ringInset;
    public String colorCode;
    public boolean attached;

    /**
     * Stores the accent color and triggers a redraw when attached.
     */
    @Override
    public final void setColorCode(String hex) {
        // Colour and font are read in onDraw, so the setters only store them and ask for a redraw
        // while attached.
        colorCode = hex;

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
        // nothing dynamic to rebuild
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Strokes the outline and an inner ring, fills the outline translucently,
     * and draws the 12/6/3/9 numerals using the current font.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + colorCode));
        textPaint.setTypeface(typeface);
        canvas.drawPath(outlinePath, paint);
        // The ring is centred at (radius, radius) with radius cos 45° × radius minus ringInset. A
        // radius of 100 with ringInset 5 gives about 70.7 - 5 = 65.7.
        canvas.drawCircle(radius, radius, ((float) Math.cos(Math.toRadians(45.0))) * radius - ringInset, paint);
        paint.setStyle(Paint.Style.FILL);
        // "#26" fills the alpha position of an AARRGGBB string, so colorCode must be exactly six
        // hex digits here. With eight digits Color.parseColor throws.
        paint.setColor(Color.parseColor("#26" + colorCode));
        canvas.drawPath(outlinePath, paint);
        canvas.drawText("12", radius, topInset, textPaint);
        canvas.drawText("6", radius, height - numberInset, textPaint);
        // textOffset moves the shared baseline of the 3 and 9 below centerY.
        canvas.drawText("3", width - sideInset, centerY + textOffset, textPaint);
        canvas.drawText("9", sideInset, centerY + textOffset, textPaint);
    }

    public DialView(Context context) {
        super(context);
    }
}
