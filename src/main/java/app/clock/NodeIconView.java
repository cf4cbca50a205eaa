package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.WidgetTheme;

/**
 * Icon of two dots joined by lines to a point at the right edge.
 */
public final class NodeIconView extends RelativeLayout
        implements WidgetTheme {
    /**
     * All geometry is fixed in the constructor, and only the colour can change afterwards.
     */
    public Paint paint;
    public Path path;
    public int width;
    public int radius;
    public int centerX;
    public int midY;
    public int topY;
    public int bottomY;
    public String colorCode;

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
        // icon does not use typography, so just satisfy the shared contract
    }

    @Override
    public final void refresh() {
        // stateless icon, nothing to refresh
    }

    /** Marks the view attached so color changes trigger a redraw. */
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
     * Sizes the lines and dots from the given dimensions.
     */
    public NodeIconView(int width, int height, Context context, String hex) {
        super(context);
        this.colorCode = hex;
        // A layout group skips its own onDraw unless this is turned off.
        setWillNotDraw(false);
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // A width of 350 gives radius 10 and stroke width 5. The dots sit at a quarter and at
        // three quarters of the height, and the lines meet at (width, height / 2).
        if (0 != width || 0 != height) {
            this.width = width;
            this.radius = width / 35;
            centerX = width / 2;
            midY = height / 2;
            topY = height / 4;
            bottomY = height * 3 / 4;
            paint.setStrokeWidth(radius / 2);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // colorCode must be hex digits without '#', or Color.parseColor throws.
        paint.setColor(Color.parseColor("#" + colorCode));
        paint.setStyle(Paint.Style.STROKE);
        // The lines are stroked before the dots are filled, so the dots cover the line ends.
        path.reset();
        path.moveTo(centerX, topY);
        path.lineTo(width, midY);
        canvas.drawPath(path, paint);
        path.moveTo(centerX, bottomY);
        path.lineTo(width, midY);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, topY, radius, paint);
        canvas.drawCircle(centerX, bottomY, radius, paint);
    }
}
