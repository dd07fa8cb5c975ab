/*
 * Adds day, hour and year accessors on top of BaseTimeFields; all values are boxed.
 */
package app.model;

public interface TimeFieldsExtended extends BaseTimeFields {

    Integer getDayField();

    Integer getHourField();

    Integer getYearField();

    void setDayField(Integer num);

    void setHourField(Integer num);

    void setYearField(Integer num);
}
