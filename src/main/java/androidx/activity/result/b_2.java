package androidx.activity.result;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.pioneeringlauncher.Launcher;

/** Small layout and colour helpers. */
public final class b_2 {
    private b_2() {
    }

    /** a * b / c + d. */
    public static float f(float a, float b, float c, float d) {
        return a * b / c + d;
    }

    /** The colour of the prefix followed by the hex digits. */
    public static int g(StringBuilder prefix, String hex) {
        return Color.parseColor(prefix.append(hex).toString());
    }

    /** Gives the view RelativeLayout params of the given size. */
    public static void m(int width, int height, View view) {
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    public static void q(Launcher launcher, int stringId, TextView textView) {
        textView.setText(launcher.getString(stringId));
    }

    public static void v(StringBuilder prefix, String hex, Paint paint) {
        paint.setColor(g(prefix, hex));
    }
}
