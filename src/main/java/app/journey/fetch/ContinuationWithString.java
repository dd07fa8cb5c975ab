/*
 * Carries the state of EntryChecker.containsEntry across a suspension, with key and result kept
 * here. On resume, invokeSuspend stores the value, flags label and calls containsEntry again with
 * null and this object.
 */
package app.journey.fetch;

public final class ContinuationWithString extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;
    public final EntryChecker owner;

    public String key;
    public Object result;


    public ContinuationWithString(EntryChecker owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend( Object result) {
        this.result = result;
        // the sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        return owner.containsEntry(null, this);
    }


}
