package clockface;

/** A clock face that reads the time again on request. */
public interface ClockTheme {
    void updateTime();
}
