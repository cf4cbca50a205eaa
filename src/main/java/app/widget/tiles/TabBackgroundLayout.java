/*
 * Draws a tinted panel behind a RelativeLayout's children. The constructor chooses a starting
 * paint color by style. onDraw rebuilds the outline from the view's current size on every pass,
 * fills it black, and lays the colorCode tint on top. Width, height, radius and path are kept in
 * fields and overwritten on each draw.
 */
package app.widget.tiles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import com.lw.pioneeringlauncher.Launcher;

/**
 * Panel with rounded top corners and square bottom corners. Style 1 parses colorCode as a color
 * already in the constructor, so a non-hex colorCode fails there; onDraw paints both styles
 * identically.
 */
public final class TabBackgroundLayout extends RelativeLayout {
    public final int style;
    public final String colorCode;
    public final Paint paint;
    public int viewWidth;
    public int viewHeight;
    public final Path path;
    public float cornerRadius;

    public TabBackgroundLayout(Launcher context, String colorCode, int style) {
        super(context);
        this.style = style;

        // The color set in either branch is replaced by Color.BLACK before onDraw's first fill, so
        // it never appears in what onDraw paints.
        if (style != 1) {
            this.colorCode = colorCode;
            Paint paintInstance = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintInstance.setColor(Color.parseColor("#262626"));
            paintInstance.setStyle(Paint.Style.FILL);
            paint = paintInstance;
            path = new Path();
            // Layouts skip onDraw by default; clearing this flag is what makes the panel draw at
            // all.
            setWillNotDraw(false);
        } else {
            this.colorCode = colorCode;
            Paint paintInstance = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintInstance.setColor(Color.parseColor("#" + colorCode));
            paintInstance.setStyle(Paint.Style.FILL);
            paint = paintInstance;
            path = new Path();
            setWillNotDraw(false);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.style != 1) {
            super.onDraw(canvas);
            // Reading the size here rather than in the constructor keeps the outline in step with
            // layout changes, since the size is zero until the view has been laid out.
            viewWidth = getWidth();
            viewHeight = getHeight();
            // The radius is 9% of the current width, so a 300px-wide panel gets 27px corners.
            cornerRadius = getWidth() * 0.09f;
            path.reset();
            path.moveTo(cornerRadius, 0f);
            path.lineTo(viewWidth - cornerRadius, 0f);
            // The corner of the bounds is used as the control point, curving from cornerRadius
            // before the corner to cornerRadius below it.
            path.quadTo(viewWidth, 0f, viewWidth, cornerRadius);
            path.lineTo(viewWidth, viewHeight);
            path.lineTo(0f, viewHeight);
            path.lineTo(0f, cornerRadius);
            path.quadTo(0f, 0f, cornerRadius, 0f);
            // The same Paint holds the tint color left from the previous draw, so the color is
            // reset to black before each fill.
            paint.setColor(Color.BLACK);
            canvas.drawPath(path, paint);
            // colorCode must be six hex digits; "#33" lays a 20% tint over the black fill.
            paint.setColor(Color.parseColor("#33" + colorCode));
            canvas.drawPath(path, paint);
        } else {
            super.onDraw(canvas);
            viewWidth = getWidth();
            viewHeight = getHeight();
            cornerRadius = getWidth() * 0.09f;
            path.reset();
            path.moveTo(cornerRadius, 0f);
            path.lineTo(viewWidth - cornerRadius, 0f);
            path.quadTo(viewWidth, 0f, viewWidth, cornerRadius);
            path.lineTo(viewWidth, viewHeight);
            path.lineTo(0f, viewHeight);
            path.lineTo(0f, cornerRadius);
            path.quadTo(0f, 0f, cornerRadius, 0f);
            paint.setColor(Color.BLACK);
            canvas.drawPath(path, paint);
            paint.setColor(Color.parseColor("#33" + colorCode));
            canvas.drawPath(path, paint);
        }
    }
}
