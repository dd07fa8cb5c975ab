/*
 * Suspended state for AnalyticsEventReporter.sendEvent; resuming stores the delivered value and
 * re-enters sendEvent with this frame and null for both other arguments.
 */
package app.normenia;

import app.content.model.User;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Map;

public final class MapContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final AnalyticsEventReporter owner;
    /**
     * key, name, entry and values are slots for sendEvent's state across a suspension, since this
     * frame outlives each call.
     */
    public String key;
    public String name;
    public User entry;
    public Map values;

    public MapContinuation(AnalyticsEventReporter analyticsEventReporter, Continuation continuation) {
        super(continuation);
        this.owner = analyticsEventReporter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendEvent(null, null, this);
    }
}
