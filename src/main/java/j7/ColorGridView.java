package j7;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.lw.pioneeringlauncher.Launcher;

import s6.IconSettingsScreen;

/**
 * The icon colours, seven to a row; a tap on a cell tells the listener its colour. A gap of
 * spacing = 2% of gridWidth lies around every cell, so a cell is (gridWidth - 8 * spacing) / 7,
 * the sizes LauncherPagerAdapter gives the grid's height from.
 */
public final class ColorGridView extends View {
    /** Told the colour of the tapped cell. */
    public interface OnColorSelectListener {
        void onColorSelected(String hex);
    }

    public final IconSettingsScreen.IconStyle style;
    public final int gridWidth;
    public final float spacing, cell;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OnColorSelectListener listener;

    public ColorGridView(Launcher launcher, IconSettingsScreen.IconStyle style, int gridWidth) {
        super(launcher);
        this.style = style;
        this.gridWidth = gridWidth;
        spacing = gridWidth * 0.020f;
        cell = (gridWidth - 8 * spacing) / 7;
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    /** Each colour as a round cell, row by row. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < style.colors.size(); i++) {
            float left = spacing + (i % 7) * (cell + spacing);
            float top = spacing + (i / 7) * (cell + spacing);
            paint.setColor(Color.parseColor("#" + style.colors.get(i)));
            canvas.drawCircle(left + cell / 2, top + cell / 2, cell / 2, paint);
        }
    }

    /**
     * A tap picks the cell whose slot (the cell and the gap before it) holds the touch; a touch
     * lifted outside the cells picks nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() / (cell + spacing));
            int row = (int) (event.getY() / (cell + spacing));
            if (column >= 0 && column < 7 && row >= 0 && row * 7 + column < style.colors.size()) {
                listener.onColorSelected(style.colors.get(row * 7 + column));
            }
        }
        return true;
    }
}
