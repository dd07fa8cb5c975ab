/*
 * Holds resumption state for PreferenceChecker.hasSavedValue. invokeSuspend records the result,
 * sets label's sign bit to mark a resume, then returns hasSavedValue's reply unchanged, including
 * a suspension marker.
 */
package app.session;

public final class SecondStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceChecker owner;

    public SecondStepContinuation(PreferenceChecker owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.hasSavedValue(this);
    }
}
