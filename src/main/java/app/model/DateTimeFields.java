/*
 * Date and time parts as boxed Integers that may be null, plus a time zone. Default methods
 * convert between a FixedFraction and the second field.
 */
package app.model;

import numbers.FixedFraction;

public interface DateTimeFields {
    /**
     * A null date clears the second; otherwise date.scaledTo(9) is stored.
     */
    default void setDateValue(FixedFraction date) {

        if (date == null) {
            setSecond(null);
        } else {
            Integer second = date.scaledTo(9);
            setSecond(second);
        }
    }

    /**
     * Returns null when getSecond() is null. Otherwise it builds a FixedFraction from the second
     * with 9.
     */
    default FixedFraction getDateValue() {
        // Reads the second field, despite the local's name; getDateValue builds the FixedFraction
        // from that value with 9.
        Number monthOrNull = getSecond();
        if (monthOrNull != null) {
            int month = monthOrNull.intValue();
            return new FixedFraction(month, 9);
        }
        return null;
    }

    void setMonth(Integer month);

    ClickHandler getTimeZone();

    void setMinute(Integer minute);

    void setHour(Integer hour);

    void setSecond(Integer second);

    void setTimeZone(ClickHandler timeZone);

    void setYear(Integer year);

    Integer getHour();

    Integer getMinute();

    Integer getMonth();

    Integer getSecond();

    Integer getYear();
}
