package j7;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import com.lw.pioneeringlauncher.Launcher;

import java.util.ArrayList;

import themes.ThemeCatalog;
import themes.ThemeColors;

/** Shows the selected theme's colours with a disc of the selected colour in its centre. */
public final class ThemePreviewView extends View {
    public final ArrayList colors;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds;
    /** The selected theme; the picker sets it before the preview is drawn. */
    public ThemeCatalog theme;
    /** The selected colour, hex digits without '#'. */
    public String color;

    public ThemePreviewView(Launcher launcher, int width, int height, ArrayList colors) {
        super(launcher);
        this.colors = colors;
        this.bounds = new RectF(0f, 0f, width, height);
        this.color = launcher.getThemeColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String[] themeColors = ((ThemeColors) theme.themes.get(theme.selectedIndex)).colors;
        paint.setShader(new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom,
                Color.parseColor("#" + themeColors[0]), Color.parseColor("#" + themeColors[1]), Shader.TileMode.CLAMP));
        canvas.drawRoundRect(bounds, bounds.width() * 0.07f, bounds.width() * 0.07f, paint);
        paint.setShader(null);
        paint.setColor(Color.parseColor("#" + color));
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.height() / 4f, paint);
    }
}
