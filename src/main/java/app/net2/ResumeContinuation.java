/*
 * Suspension record for EventRouter.f: invokeSuspend stores the resumed outcome and calls f again
 * with null and itself.
 */
package app.net2;

import app.events.Event;

import org.json.JSONException;

public final class ResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public Event snapshot;
    public EventRouter delegate;
    public final EventRouter owner;

    public ResumeContinuation(EventRouter eventRouter, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = eventRouter;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws JSONException {
        this.result = obj;
        // Flagging the sign bit of label lets f recognise this object as a resumption instead of a
        // new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.f(null, this);
    }
}
