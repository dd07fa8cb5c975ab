/*
 * Concrete ResultFailure that forwards its Throwable unchanged to the base constructor.
 */
package app.result;

public final class ExceptionResult extends ResultFailure {
    public ExceptionResult(Throwable error) {
        super(error);
    }
}
