package weather;

/** Payloads of the WEATHER channel. */
public final class WeatherEvents {
    public static final String UPDATE = "UPDATE";

    private WeatherEvents() {
    }

    /** Asks every weather gauge to reload from settings. */
    public static Object createUpdate() {
        return UPDATE;
    }
}
