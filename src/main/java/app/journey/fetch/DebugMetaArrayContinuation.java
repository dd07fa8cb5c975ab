/*
 * Keeps the state of EntriesAdder.addEntries across suspensions, including the keys array and a
 * debugMeta value of type c. On resume, invokeSuspend stores the value, sets the flag on label2
 * rather than label, and re-enters addEntries with null and this object.
 */
package app.journey.fetch;

import io.sentry.internal.debugmeta.c;

public final class DebugMetaArrayContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;
    public int label2;
    public final EntriesAdder owner;

    public String[] keys;
    public c debugMeta;
    public Object result;


    public DebugMetaArrayContinuation( EntriesAdder owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend( Object result) {
        this.result = result;
        // the sign bit marks a resumed call for the state machine
        this.label2 |= Integer.MIN_VALUE;
        return owner.addEntries(null, this);
    }


}
