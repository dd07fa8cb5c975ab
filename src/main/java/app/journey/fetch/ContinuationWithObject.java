/*
 * Keeps the state of LeadingUnreadLoader.indexOfFirstUnread across a suspension. On resume,
 * invokeSuspend records the outcome in result, flags label and re-enters indexOfFirstUnread with
 * null and this object, which carries the saved label and result.
 */
package app.journey.fetch;

public final class ContinuationWithObject extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;
    public final LeadingUnreadLoader owner;

    public Object result;


    public ContinuationWithObject(LeadingUnreadLoader owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend( Object result) {
        this.result = result;
        // the sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        return owner.indexOfFirstUnread(null, this);
    }


}
