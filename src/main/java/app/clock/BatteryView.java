/*
 * Draws a circular battery gauge with the charge as text, two thin guide rings, and a thick ring
 * whose tinted arc grows clockwise from the top with the charge. A charging or discharging label
 * curves along the bottom and a status icon sits at the top. The constructor derives the sizes
 * from the given width and height and hands touches to BatteryTouchHandler. updateBatteryState
 * reads the level and plug status into batteryPercent, statusText and batteryIcon, which onDraw
 * renders. startAnimation runs a value animation from 0 to the current level and hands each frame
 * to BatteryAnimationListener, and attached records whether the view is in a window.
 */
package app.clock;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Handler;
import android.text.TextPaint;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.R;

import animation.BatteryAnimationListener;
import batterywidget.BatteryViewCallback;
import geometry.ArcGeometry;
import util.DeviceUtils;
import util.SettingsStore;

public final class BatteryView extends RelativeLayout implements BatteryViewCallback {
    public final Context context;
    public final SettingsStore settings;
    public String colorHex;
    public String chargingText;
    public String dischargingText;
    public Drawable chargingIcon;
    public Drawable dischargingIcon;
    public int centerX;
    public int centerY;
    public int radius;
    public int smallTextSize;
    public int largeTextSize;
    public int strokeWidth;
    public int ringOffset;
    public int unitSize;
    public int iconHeight;
    public boolean attached;
    /**
     * Charge from 0 to 100. onDraw turns it into both the percentage text and the arc sweep.
     */
    public float batteryPercent;
    public String statusText;
    public Paint paint;
    public TextPaint textPaint;
    public Path textPath;
    public RectF arcBounds;
    public Drawable batteryIcon;
    public Typeface typeface;
    /**
     * Last press x, written by BatteryTouchHandler during hit testing.
     */
    public float touchX;

    public BatteryView(Context ctx, float width, float height, String colorHex, Typeface defaultTypeface, SettingsStore settings) {
        super(ctx);
        this.statusText = "";
        this.attached = false;
        this.context = ctx;
        this.colorHex = colorHex;
        this.typeface = defaultTypeface;
        this.settings = settings;

        // If both dimensions are zero, nothing below is built, and the paints, path and texts stay
        // null.
        if (width != 0.0f || height != 0.0f) {
            // Text, icon and ring sizes are multiples of width/35. Example: width 700 and height
            // 700 give unit 20, ringOffset 40, largeTextSize 60, smallTextSize 80, iconHeight 160
            // and strokeWidth 2 (20/7 truncated). They also give centre (350, 350) and radius
            // (int)(350 - 76.09) = 273.
            int w = (int) (width / 35.0f);
            this.unitSize = w;
            this.ringOffset = w << 1;
            this.largeTextSize = w * 3;
            this.smallTextSize = w * 4;
            this.iconHeight = w * 8;
            this.strokeWidth = w / 7;
            this.centerX = (int) (width / 2.0f);
            float centerF = height / 2.0f;
            this.centerY = (int) centerF;
            this.radius = (int) (centerF - (height / 9.2f));
            this.arcBounds = new RectF();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPath = new Path();
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint = textPaint;
            textPaint.setTextSize((float) this.smallTextSize);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setColor(Color.WHITE);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setTypeface(this.typeface);

            Resources chargingResources = ctx.getResources();
            this.chargingText = chargingResources.getString(R.string.charging);
            this.chargingIcon = ctx.getResources().getDrawable(R.drawable.battery);
            Resources dischargingResources = ctx.getResources();
            this.dischargingText = dischargingResources.getString(R.string.disCharging);
            this.dischargingIcon = ctx.getResources().getDrawable(R.drawable.battery_discharging);
        }

        // The width doubles as the touch handler's hit-area size.
        setOnTouchListener(new BatteryTouchHandler(this, ctx, width));
    }

    public final void startAnimation() {
        // Animates from 0 up to the current level over 800 ms, speeding up toward the end.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, DeviceUtils.getBatteryLevel());
        animator.setDuration(800L);
        animator.setInterpolator(new AccelerateInterpolator());

        animator.addUpdateListener(new BatteryAnimationListener(this, 3));
        animator.start();
    }

    public final void updateBatteryState() {
        // The level is truncated to a whole percent before it is stored.
        this.batteryPercent = (int) DeviceUtils.getBatteryLevel();
        Launcher launcher = Launcher.instance;
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver for the sticky battery broadcast returns its latest value
        // without subscribing. A null result is treated as not charging with plug type 0.
        Intent intent = launcher.registerReceiver(null, intentFilter);
        boolean isCharging = intent != null
                && intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING;
        int chargePlug = intent != null ? intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) : 0;
        boolean isAcCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
        boolean isUsbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;

        // Plugged into AC or USB, or a charging status, counts as charging. Any other plug type
        // still shows charging while the status reports it.
        int chargingState = (isAcCharge || isUsbCharge) ? 1 : (isCharging ? 1 : 0);

        if (chargingState == 1) {
            this.statusText = this.chargingText;
            this.batteryIcon = this.chargingIcon;
        } else {
            this.statusText = this.dischargingText;
            this.batteryIcon = this.dischargingIcon;
        }
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        new Handler().postDelayed(new androidx.activity.i_2(this, 19), 350L);
    }

    public void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        Paint mPaint = this.paint;
        // colorHex must form a colour Color.parseColor accepts once '#' is prefixed, or drawing
        // throws IllegalArgumentException.
        String strOrDefaultNull = "#" + this.colorHex;
        mPaint.setColor(Color.parseColor(strOrDefaultNull));
        this.paint.setStyle(Paint.Style.STROKE);
        this.textPaint.setTextSize((float) this.smallTextSize);
        this.textPaint.setTypeface(this.typeface);

        String percentText = (int) this.batteryPercent + "%";
        canvas.drawText(percentText, (float) this.centerX, ArcGeometry.textBaseline(this.unitSize, 7, 2, this.centerY), this.textPaint);
        int innerRadius = this.radius - this.ringOffset;
        canvas.drawCircle((float) this.centerX, (float) this.centerY, innerRadius, this.paint);
        int outerRadius = this.radius + this.ringOffset;
        canvas.drawCircle((float) this.centerX, (float) this.centerY, outerRadius, this.paint);
        // The gauge ring is as thick as smallTextSize, so with the example sizes it is 80 px wide,
        // centred on radius 273.
        this.paint.setStrokeWidth((float) this.smallTextSize);
        int arcRadius = this.radius;
        this.arcBounds.set(
                (float) (this.centerX - arcRadius),
                (float) (this.centerY - arcRadius),
                (float) (this.centerX + arcRadius),
                (float) (this.centerY + arcRadius)
        );
        this.paint.setColor(Color.BLACK);
        // The full black ring is the track. The tinted arc drawn over it starts at 270 degrees,
        // which is straight up because Android measures angles clockwise from three o'clock.
        canvas.drawArc(this.arcBounds, 270.0f, 360.0f, false, this.paint);
        Paint mPaint2 = this.paint;
        // With a six-digit colorHex, the 80 prefix sets alpha to 0x80, about half opacity.
        String strOrDefaultNull2 = "#80" + this.colorHex;
        mPaint2.setColor(Color.parseColor(strOrDefaultNull2));
        // Sweep is percent times 3.6, so 50 gives 180 degrees and 100 a full circle.
        canvas.drawArc(this.arcBounds, 270.0f, (float) (this.batteryPercent * 3.6d), false, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.WHITE);
        this.textPaint.setTextSize((float) this.largeTextSize);

        int smallRadius = this.radius - this.smallTextSize;
        this.arcBounds.set(
                (float) (this.centerX - smallRadius),
                (float) (this.centerY - smallRadius),
                (float) (this.centerX + smallRadius),
                (float) (this.centerY + smallRadius)
        );
        this.textPath.reset();
        // The label path runs from 135 to 45 degrees, along the lower part of the circle inside
        // the ring, so the text reads left to right.
        this.textPath.addArc(this.arcBounds, 135.0f, -90.0f);
        canvas.drawTextOnPath(this.statusText, this.textPath, 0.0f, 0.0f, this.textPaint);

        Drawable drawable = this.batteryIcon;
        // batteryIcon is null until updateBatteryState has run, and until then no icon is drawn.
        if (drawable != null) {
            int iconCenterX = this.centerX;
            int iconHalfSize = this.smallTextSize;
            // The icon is anchored at the top edge, 2 × smallTextSize wide and iconHeight tall;
            // that is 160 by 160 with the example sizes.
            drawable.setBounds(
                    iconCenterX - iconHalfSize,
                    0,
                    iconCenterX + iconHalfSize,
                    this.iconHeight
            );
            this.batteryIcon.draw(canvas);
        }
    }
}
