package animation;

import android.animation.ValueAnimator;

import app.clock.BatteryView;

/** Puts each animated value into the battery dial's percent and redraws it. */
public final class BatteryAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BatteryView view;
    public final int id;

    public BatteryAnimationListener(BatteryView view, int id) {
        this.view = view;
        this.id = id;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.batteryPercent = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
