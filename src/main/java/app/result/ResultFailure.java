/*
 * Base failure type holding the Throwable it was given; getCause returns that same field.
 */
package app.result;

public abstract class ResultFailure {

    public final Throwable error;

    public ResultFailure(Throwable error) {
        this.error = error;
    }

    public Throwable getCause() {
        return error;
    }
}
