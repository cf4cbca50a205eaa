/*
 * Builds a preview panel for one page of tiles. The constructor lays out rows × 4 square cells and
 * computes a scale that shrinks a full-size launcher tile to one cell. rebuildTiles then creates
 * one tile view per cell from labels, in row-major order. onDraw paints the rounded panel and then
 * draws each tile scaled into its cell. The cells and tiles lists are matched by index, so labels
 * must hold at least rows × 4 entries. Launcher.instance must also be set before construction.
 */
package app.widget.tiles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import com.lw.pioneeringlauncher.Launcher;

import java.util.ArrayList;
import java.util.List;

import themes.ThemeCatalog;
import themes.ThemeColors;
import tiles.TileFactory;

public final class PageGridView extends View {
    public final Paint paint;
    public final ArrayList cells;
    public final RectF bounds;
    public final List labels;
    public ThemeCatalog theme;
    public final int rows;
    public final int columns;
    public final float cellScale;
    public final float cellOffset;
    public final Context context;
    public final ArrayList tiles;

    public PageGridView(Context ctx, int width, int height, ArrayList labels, ThemeCatalog theme, int rows) {
        super(ctx);
        this.labels = labels;
        this.theme = theme;
        this.rows = rows;
        this.columns = 4;

        setWillNotDraw(false);
        context = ctx;

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStrokeWidth(2f);
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.RED);
        paint = p;
        cells = new ArrayList();
        bounds = new RectF(0f, 0f, width, height);

        // Grid of square cells, 4 per row, centered vertically inside 85% of the width
        int tabWidth = width * 85 / 100;
        // Worked example for width 400 and rows 3: tabWidth 340 (the integer division truncates),
        // padding 30, spacing 17, cellSize (340 − 85) / 4 = 63.75, and tabHeight (int)(191.25 +
        // 68) = 259.
        int padding = (width - tabWidth) / 2;
        float spacing = tabWidth * 0.05f;
        float cellSize = (tabWidth - spacing * (columns + 1)) / columns;
        int tabHeight = (int)(cellSize * rows + spacing * (rows + 1));
        float startX = padding + spacing;
        // Integer division centers the grid vertically: with height 600, (600 − 259) / 2 = 170, so
        // the first row starts at y 187.
        float startY = (height - tabHeight) / 2 + spacing;

        for (int r = 0; r < rows; r++) {
            // left restarts at startX for every row, while top stays fixed within the row and only
            // advances after all four columns are placed.
            float left = startX;
            float top = startY;
            for (int c = 0; c < columns; c++) {
                RectF cell = new RectF();
                cell.left = left;
                cell.top = top;
                cell.right = left + cellSize;
                cell.bottom = top + cellSize;
                cells.add(cell);
                left = cell.right + spacing;
            }
            startY = startY + cellSize + spacing;
        }

        // With a tile size of 200 and cellSize 63.75, cellScale is 0.31875.
        cellScale = cellSize / Launcher.instance.getTileSize();
        // In the same example, cellOffset is (200 − 63.75) / 2 = 68.125. onDraw subtracts it so
        // the scaled tile lines up with its cell's top-left corner.
        cellOffset = (Launcher.instance.getTileSize() - Launcher.instance.getTileSize() * cellScale) / 2f;
        tiles = new ArrayList();
        rebuildTiles();
    }

    public final void rebuildTiles() {
        ArrayList list = tiles;
        // Clearing first means a repeat call replaces the tiles instead of appending a second set,
        // which would misalign tiles with cells.
        list.clear();

        float viewLeft = bounds.left;
        float viewTop = bounds.top;
        float viewRight = bounds.right;
        float viewBottom = bounds.bottom;

        // theme.selectedIndex must be a valid index into theme.themes, and that entry needs at
        // least two color strings.
        int startColor = Color.parseColor("#" + ((ThemeColors) theme.themes.get(theme.selectedIndex)).colors[0]);
        int endColor = Color.parseColor("#" + ((ThemeColors) theme.themes.get(theme.selectedIndex)).colors[1]);
        // The gradient is built but never applied to the paint
        LinearGradient gradient = new LinearGradient(viewLeft, viewTop, viewRight, viewBottom, new int[]{startColor, endColor}, new float[]{0f, 1f}, Shader.TileMode.CLAMP);

        // labels.get(i) throws IndexOutOfBoundsException if labels has fewer than rows × columns
        // entries.
        for (int i = 0; i < rows * columns; ++i) {
            String label = (String)labels.get(i);
            View viewInstance = TileFactory.createTile(label, context, theme);
            list.add(viewInstance);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The panel is drawn in three passes with a corner radius of 7% of its width: an opaque
        // black fill, a 0x33-alpha theme tint over it, then a theme-colored 2px stroke (the width
        // set in the constructor).
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawRoundRect(bounds, bounds.width() * 0.07f, bounds.width() * 0.07f, paint);
        paint.setColor(Color.parseColor("#33" + Launcher.instance.getThemeColor()));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(bounds, bounds.width() * 0.07f, bounds.width() * 0.07f, paint);
        paint.setColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(bounds, bounds.width() * 0.07f, bounds.width() * 0.07f, paint);

        for (int i = 0; i < cells.size(); ++i)
        {
            // save and restore keep each cell's scale and translation from carrying over into the
            // next cell.
            canvas.save();
            float cellCenterX = ((RectF) cells.get(i)).centerX();
            float cellCenterY = ((RectF) cells.get(i)).centerY();
            canvas.scale(cellScale, cellScale, cellCenterX, cellCenterY);
            float cellTranslateX = ((RectF) cells.get(i)).left;
            float cellTranslateY = ((RectF) cells.get(i)).top;
            // Tracing the matrix: tile x 0 maps to left − s·offset + (1 − s)·cellSize/2, which
            // equals left, and tile x tileSize maps to left + cellSize. The whole tile therefore
            // fills the cell exactly.
            canvas.translate(cellTranslateX - cellOffset, cellTranslateY - cellOffset);
            View tileView = (View) tiles.get(i);
            tileView.draw(canvas);
            canvas.restore();
        }
    }
}
