/*
 * Holds the state of UnseenItemFinder.findUnseen across suspensions: the keys array, the values
 * set and the last result. On resume, invokeSuspend saves the resumed value, flags label and
 * re-enters findUnseen with null and this object.
 */
package app.journey.fetch;

import java.util.Set;

public final class ContinuationWithStringArray extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;
    public final UnseenItemFinder owner;

    public String[] keys;
    public Set values;
    public Object result;


    public ContinuationWithStringArray(UnseenItemFinder owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend( Object result) {
        this.result = result;
        // the sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        return owner.findUnseen(null, this);
    }


}
