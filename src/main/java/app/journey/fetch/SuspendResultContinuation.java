/*
 * Keeps the state of FlagChecker.isDisabled across a suspension. That call takes only a
 * continuation, so on resume invokeSuspend stores the value, flags label and passes this object
 * straight back.
 */
package app.journey.fetch;

public final class SuspendResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;
    public final FlagChecker owner;

    public Object result;


    public SuspendResultContinuation(FlagChecker owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend( Object result) {
        this.result = result;
        // the sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        return owner.isDisabled(this);
    }


}
