/*
 * Suspension record for LogoutUseCase.logout: resumption stores the delivered result and label,
 * then re-enters logout with itself.
 */
package app.coroutines.continuations;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean ready;
    public Object result;
    public int label;
    public final LogoutUseCase source;

    public ResultContinuation(LogoutUseCase logoutUseCase, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.source = logoutUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        // Logout's return value, including the suspended marker, is returned as is with no
        // wrapping.
        return this.source.logout(this);
    }
}
