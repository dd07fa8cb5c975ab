/*
 * Boxed week, day-of-week, year-day and enabled values; any of them may be null.
 */
package app.model;

public interface FlagFields {

    Boolean isEnabled();

    Integer getWeek();

    void setWeek(Integer week);

    void setDayOfWeek(Integer dayOfWeek);

    Integer getDayOfWeek();

    void setYearDay(Integer yearDay);

    void setEnabled(Boolean enabled);

    Integer getYearDay();
}
