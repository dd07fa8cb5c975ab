/*
 * Boxed minute and second accessors; a value may be null.
 */
package app.model;

public interface BaseTimeFields {

    Integer getMinuteField();

    Integer getSecondField();

    void setMinuteField(Integer num);

    void setSecondField(Integer num);
}
