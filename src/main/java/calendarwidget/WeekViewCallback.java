package calendarwidget;

/** A calendar that reads the date again on request. */
public interface WeekViewCallback {
    void updateDate();
}
