/*
 * Suspended state for NormeNiaRescheduler.rescheduleReminder; resuming stores the delivered value,
 * re-enters that method with this frame and wraps a finished answer in Result.
 */
package app.normenia;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.result.Result;

import java.time.LocalTime;

public final class TimeContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final NormeNiaRescheduler owner;
    /**
     * key and time hold rescheduleReminder's values across a suspension.
     */
    public String key;
    public LocalTime time;

    public TimeContinuation(NormeNiaRescheduler normeNiaRescheduler, Continuation continuation) {
        super(continuation);
        this.owner = normeNiaRescheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object rescheduleReminder = this.owner.rescheduleReminder(null, null, this);
        // Only a completed value is boxed in Result; the suspension marker returns as is so the
        // caller keeps waiting.
        if (rescheduleReminder == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return rescheduleReminder;
        }
        return new Result(rescheduleReminder);
    }
}
