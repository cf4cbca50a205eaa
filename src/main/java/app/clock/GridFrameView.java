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
 * Decorative frame of a rectangle with inner lines; the color can be swapped
 * in-place while attached.
 */
public final class GridFrameView extends RelativeLayout
        implements WidgetTheme {
    /**
     * Paint and path are created before the size check, so they are never null, even at zero size.
     */
    public final Path path;
    public final Paint paint;
    public String colorCode;
    public int width;
    public int height;
    public int inset;
    public int step;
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
        // frame view does not render text
    }

    @Override
    public final void refresh() {
        // nothing to refresh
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
     * Paints a stroked rectangle with interior grid segments using the selected
     * accent to form a stylized frame.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This is integer division: an inset of 10 gives stroke 2, and an inset under 5 gives 0,
        // which draws as a hairline.
        paint.setStrokeWidth(inset / 5);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + colorCode));
        path.reset();
        path.moveTo(inset, inset);
        path.lineTo(width - inset, inset);
        path.lineTo(width - inset, height - inset);
        path.lineTo(inset, height - inset);
        path.lineTo(inset, inset);
        canvas.drawPath(path, paint);
        // Each segment starts from a reset path, so drawPath strokes only that segment.
        path.reset();
        // Two horizontal and two vertical lines sit step in from each edge and span the rectangle,
        // so they cross near the corners.
        path.moveTo(inset, step);
        path.lineTo(width - inset, step);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(inset, height - step);
        path.lineTo(width - inset, height - step);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(step, inset);
        path.lineTo(step, height - inset);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(width - step, inset);
        path.lineTo(width - step, height - inset);
        canvas.drawPath(path, paint);
    }

    /**
     * Scales grid spacing to the requested dimensions, then prepares paint and
     * path helpers.
     */
    public GridFrameView(int width, int height, Context context, String hex) {
        super(context);
        this.colorCode = hex;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        if (0 != width || 0 != height) {
            this.width = width;
            this.height = height;
            // Inset and step both derive from width, so the spacing is equal on both axes. A width
            // of 350 gives inset 10 and step 30.
            inset = width / 35;
            step = inset * 3;
        }
    }
}
