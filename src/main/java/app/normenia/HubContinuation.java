/*
 * Suspended state for the q method of an l3_2 instance; resuming stores the delivered value and
 * calls q again with this frame.
 */
package app.normenia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import io.sentry.l3_2;

public final class HubContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final l3_2 hub;

    public HubContinuation(l3_2 multiTaskDelegate, Continuation continuation) {
        super(continuation);
        this.hub = multiTaskDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the frame as resuming.
        this.label |= Integer.MIN_VALUE;
        return this.hub.q(this);
    }
}
