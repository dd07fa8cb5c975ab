/*
 * Concrete ResultFailure that only passes its Throwable to the base.
 */
package app.result;

public final class ErrorResult extends ResultFailure {
    public ErrorResult(Throwable error) {
        super(error);
    }
}
