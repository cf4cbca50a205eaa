/*
 * Draws BARS bars across the view in a hex colour; setPlaying switches between flat and staggered
 * heights, and each setter redraws.
 */
package t5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import com.lw.pioneeringlauncher.Launcher;

import theme.WidgetTheme;

/** Plain equalizer bars in the theme colour; they stand taller while a song plays. */
public final class EqualizerView extends View implements WidgetTheme {
    public static final int BARS = 16;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String colorCode;
    public boolean playing;

    public EqualizerView(Context context) {
        super(context);
        colorCode = Launcher.instance.getThemeColor();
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

    public void setPlaying(boolean playing) {
        this.playing = playing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#" + colorCode));
        // Each bar takes the middle half of its slot; on a 320-pixel view a slot is 20 and bar 0
        // spans 5 to 15.
        float slot = getWidth() / (float) BARS;
        // As 7 and 16 share no factor, i*7 % 16 takes each value 0 to 15 once, so the playing
        // heights are a fixed shuffle of sixteen steps from 0.3 up to about 0.96; bar 3 gives 21 %
        // 16 = 5 and a level of 0.3 + 0.7*5/16, about 0.52.
        for (int i = 0; i < BARS; i++) {
            // A fixed pattern of heights: a third of the view when idle, more while playing.
            float level = playing ? 0.3f + 0.7f * ((i * 7) % BARS) / BARS : 0.3f;
            float top = getHeight() * (1f - level);
            canvas.drawRect(i * slot + slot / 4, top, (i + 1) * slot - slot / 4, getHeight(), paint);
        }
    }
}
