/*
 * Keeps the state of EntryAdder.addEntry across suspensions, including key and a debugMeta value
 * of type c. On resume, invokeSuspend stores the value, sets the flag on label2 rather than label,
 * and re-enters addEntry with null and this object.
 */
package app.journey.fetch;

import io.sentry.internal.debugmeta.c;

public final class DebugMetaContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;
    public int label2;
    public final EntryAdder owner;

    public String key;
    public c debugMeta;
    public Object result;


    public DebugMetaContinuation(EntryAdder owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend( Object result) {
        this.result = result;
        // the sign bit marks a resumed call for the state machine
        this.label2 |= Integer.MIN_VALUE;
        return owner.addEntry(null, this);
    }


}
