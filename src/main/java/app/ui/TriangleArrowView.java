/*
 * Draws a triangle into a given rectangle on a canvas: an accent-colored outline first, then the
 * same path filled with a translucent form of that accent color. The caller's Paint is reset and
 * reconfigured on every call, so any settings it had before are lost. The Path field is reused and
 * rebuilt on each call rather than allocated per draw.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.lw.pioneeringlauncher.Launcher;

import geometry.PathSegments;

public abstract class TriangleArrowView extends View {
    public float arrowWidth;
    public float strokeWidth;
    public float ratio = 0.45f;
    public final Path path = new Path();

    public TriangleArrowView(Launcher context) {
        super(context);
    }

    public final void drawArrow(android.graphics.Canvas canvas, android.graphics.Paint p, RectF bitmap) {
        float arrowWidth = bitmap.width();
        this.arrowWidth = arrowWidth;
        bitmap.height();
        // The stroke is one fortieth of the rectangle's width, so a 200px-wide rectangle gives a
        // 5px outline.
        this.strokeWidth = arrowWidth / 40.0f;
        p.reset();
        p.setAntiAlias(true);
        p.setStrokeWidth(strokeWidth);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.parseColor("#" + Launcher.instance.accentColor));

        // Outline of the triangle, then the same path filled translucently
        Path p2 = this.path;
        p2.reset();
        p2.moveTo(bitmap.centerX(), bitmap.top);
        float startX = bitmap.left;
        float startY = bitmap.bottom;
        // The x value returned by PathSegments.addSegment, not bitmap.left, becomes the x of the
        // bottom vertex.
        float width = PathSegments.addSegment(bitmap, p2, startX);
        p2.lineTo(width, startY);
        p2.lineTo(bitmap.right, bitmap.centerY());
        p2.close();
        canvas.drawPath(p2, p);

        p.setDither(true);
        // The "#33" prefix sets the alpha to 0x33, about 20%, so accentColor is expected to be
        // bare hex digits.
        p.setColor(Color.parseColor("#33" + Launcher.instance.accentColor));
        p.setStyle(Paint.Style.FILL);
        canvas.drawPath(p2, p);
    }
}
