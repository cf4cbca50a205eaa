package batterywidget;

/** A battery dial that reads the battery again on request. */
public interface BatteryViewCallback {
    void updateBatteryState();

    void startAnimation();
}
