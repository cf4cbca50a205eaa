package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import geometry.ArcGeometry;
import theme.WidgetTheme;
import util.ColorUtils;

public final class GradientIconView extends RelativeLayout
        implements WidgetTheme {
    public Paint paint;
    public Path path;
    public LinearGradient gradient;
    public int width;
    public int height;
    public int strokeWidth;
    public String colorCode;
    public final int mode;
    public boolean attached = false;

    /**
     * Creates a view that draws either a diamond or a circular outline with a
     * gradient fill. The `mode` flag selects which of the two renderers to
     * apply:
     *   - mode 0: black diamond outlined in the accent color, gradient with a "#80" stop.
     *   - any other mode: white ring, gradient with a translucent "#4D" stop.
     *
     * Both layouts compute gradients from the dimensions and a provided hex
     * color.
     */
    public GradientIconView(int width, int height, int mode, Context context, String colorCode) {
        super(context);
        this.mode = mode;
        // A layout group skips its own onDraw unless this is turned off.
        setWillNotDraw(false);

        // Both branches do the same work. The mode matters only later, in setup, setColorCode and
        // onDraw, and it is final, so a view never changes shape.
        switch (mode) {
            case 1:
                this.colorCode = colorCode;
                setup(width, height, colorCode);
                break;
            default:
                attached = false;
                this.colorCode = colorCode;
                setup(width, height, colorCode);
                break;
        }
    }

    /**
     * Initializes paint objects, path, stroke widths, and gradients for the
     * selected mode. Mode 0 uses a "#80" alpha stop; other modes use "#4D".
     */
    public final void setup(int width, int height, String hex) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        switch (mode) {
            case 0:
                // The sizes and gradient are skipped only when both sizes are zero, which leaves
                // the gradient null. A width of 350 gives strokeWidth 10.
                if (0 != width || 0 != height) {
                    this.width = width;
                    this.height = height;
                    strokeWidth = width / 35;
                    // The colour from ColorUtils.parseColor holds for the first 20% of the line
                    // from left-middle to bottom-centre, then blends to black. CLAMP extends the
                    // end colours past that line.
                    gradient = new LinearGradient(0, height / 2, width / 2, height,
                            new int[]{ColorUtils.parseColor("#80", hex), Color.parseColor("#000000")},
                            new float[]{0.2f, 1f},
                            Shader.TileMode.CLAMP);
                }
                break;
            default:
                if (0 != width || 0 != height) {
                    this.width = width;
                    this.height = height;
                    strokeWidth = width / 35;
                    gradient = new LinearGradient(0, height / 2, width / 2, height,
                            new int[]{ColorUtils.parseColor("#4D", hex), Color.parseColor("#000000")},
                            new float[]{0.2f, 1f},
                            Shader.TileMode.CLAMP);
                }
                break;
        }
    }

    /** Marks the view attached so gradient changes can call {@link #invalidate()}. */
    @Override
    public final void onAttachedToWindow() {
        switch (mode) {
            case 1:
                super.onAttachedToWindow();
                attached = true;
                break;
            default:
                super.onAttachedToWindow();
                attached = true;
                break;
        }
    }

    /** Tracks detachment to skip invalidation while not attached. */
    @Override
    public final void onDetachedFromWindow() {
        switch (mode) {
            case 1:
                attached = false;
                super.onDetachedFromWindow();
                break;
            default:
                attached = false;
                super.onDetachedFromWindow();
                break;
        }
    }

    /**
     * Rebuilds the gradients using a new accent color and invalidates when
     * currently attached.
     */
    @Override
    public final void setColorCode(String hex) {
        switch (mode) {
            case 0:
                this.colorCode = hex;
                // This uses the width and height stored by setup, so the new gradient keeps the
                // same line.
                gradient = new LinearGradient(0, height / 2, width / 2, height,
                        new int[]{ColorUtils.parseColor("#80", hex), Color.parseColor("#000000")},
                        new float[]{0.2f, 1f},
                        Shader.TileMode.CLAMP);
                if (attached) {
                    invalidate();
                }
                break;
            default:
                this.colorCode = hex;
                gradient = new LinearGradient(0, (float) height / 2, (float) width / 2, (float) height,
                        new int[]{ColorUtils.parseColor("#4D", hex), Color.parseColor("#000000")},
                        new float[]{0.2f, 1f},
                        Shader.TileMode.CLAMP);
                if (attached) {
                    invalidate();
                }
                break;
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        // no text to draw, the interface requirement is a no-op
    }

    @Override
    public final void refresh() {
        // no dynamic resources to refresh
    }

    /**
     * Paints the chosen icon mode: mode 0 draws a black diamond outlined in the
     * accent color with a gradient fill, while other modes stack a white ring
     * with a gradient fill.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        switch (mode) {
            case 0:
                super.onDraw(canvas);
                paint.setStrokeWidth(strokeWidth);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#000000"));
                // Vertices sit half a stroke inside the edges because strokes are centred on the
                // path. With strokeWidth 10 the top point is at y 5.
                path.reset();
                path.moveTo((float) width / 2, (float) strokeWidth / 2);
                path.lineTo(width - strokeWidth / 2f, (float) height / 2);
                ArcGeometry.lineToInset(strokeWidth, 2f, height, path, (float) width / 2);
                path.lineTo((float) strokeWidth / 2, (float) height / 2);
                path.close();
                // The order is black fill, then the accent outline, then the gradient fill. The
                // gradient goes last so it lies over the black and over the inner half of the
                // stroke.
                canvas.drawPath(path, paint);
                paint.setStrokeWidth(strokeWidth);
                paint.setStyle(Paint.Style.STROKE);
                // colorCode must be hex digits without '#', or Color.parseColor throws
                // IllegalArgumentException.
                paint.setColor(Color.parseColor("#" + colorCode));
                canvas.drawPath(path, paint);
                paint.setDither(true);
                paint.setShader(gradient);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawPath(path, paint);
                // reset also clears the anti-alias flag set at construction, which is why the next
                // line restores it.
                paint.reset();
                paint.setAntiAlias(true);
                break;
            default:
                super.onDraw(canvas);
                paint.setStrokeWidth(strokeWidth);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.WHITE);
                // The radius is half the width minus half the stroke, which keeps the ring inside
                // the view. A width of 350 gives 175 - 5 = 170.
                canvas.drawCircle(width / 2, height / 2, (width / 2) - (strokeWidth / 2), paint);
                paint.setDither(true);
                // The shader takes precedence over the white colour, so the next circle fills with
                // the gradient.
                paint.setShader(gradient);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(width / 2, height / 2, (width / 2) - (strokeWidth / 2), paint);
                paint.reset();
                paint.setAntiAlias(true);
                break;
        }
    }
}
