/*
 * Declares an InputStyle that must also supply start, end and elapsed times, a progress and a
 * rate.
 */
package app.otp.input;

public abstract class MeasurementSource extends InputStyle {
    public abstract long getStartTime();

    public abstract long getEndTime();

    public abstract float getProgress();

    public abstract long getElapsedTime();

    public abstract float getRate();
}
