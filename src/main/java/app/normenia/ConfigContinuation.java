/*
 * Suspended state for LessonNotificationCanceller.clearNotifications; resuming stores the
 * delivered value, re-enters that method and wraps a finished answer in Result.
 */
package app.normenia;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.result.Result;

public final class ConfigContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final LessonNotificationCanceller owner;

    public ConfigContinuation(LessonNotificationCanceller lessonNotificationCanceller, Continuation continuation) {
        super(continuation);
        this.owner = lessonNotificationCanceller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object obj2 = this.owner.clearNotifications(null, this);
        // The suspension marker goes back unwrapped so the caller keeps waiting; only a finished
        // value is boxed in Result.
        if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj2;
        }
        return new Result(obj2);
    }
}
