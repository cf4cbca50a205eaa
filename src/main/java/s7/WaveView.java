/*
 * Draws a horizontal band in a hex colour and redraws whenever it is handed a new colour or asked
 * to refresh.
 */
package s7;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import theme.WidgetTheme;

/** A plain line across the music page in the theme colour. */
public final class WaveView extends View implements WidgetTheme {
    public final int lineWidth;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String colorCode;

    public WaveView(int width, Context context, String hex) {
        super(context);
        this.lineWidth = width;
        this.colorCode = hex;
    }

    @Override
    public void setColorCode(String hex) {
        colorCode = hex;
        invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#" + colorCode));
        // The stroke is as thick as the view and runs along its middle, so the line fills the
        // view's full height from x 0 to lineWidth, which is fixed at construction and not taken
        // from the view's width.
        paint.setStrokeWidth(getHeight());
        canvas.drawLine(0, getHeight() / 2f, lineWidth, getHeight() / 2f, paint);
    }
}
