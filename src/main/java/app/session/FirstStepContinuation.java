/*
 * Holds resumption state for ResultFetcher.fetch. invokeSuspend stores the incoming result, sets
 * label's sign bit to mark a resume, and returns whatever fetch returns.
 */
package app.session;

public final class FirstStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ResultFetcher owner;

    public FirstStepContinuation(ResultFetcher owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
