/*
 * Suspended state for ApiHolder.loadData; resuming stores the delivered value, re-enters loadData
 * with this frame and wraps a finished answer in Result.
 */
package app.normenia;

import app.api.ApiHolder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.result.Result;

public final class ResultContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ApiHolder owner;
    /**
     * Slot for loadData's key across a suspension.
     */
    public String key;

    public ResultContinuation(ApiHolder bossStore2, Continuation continuation) {
        super(continuation);
        this.owner = bossStore2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object obj2 = this.owner.loadData(null, this);
        // A suspension marker is passed through unwrapped; any other value is boxed.
        if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj2;
        }
        return new Result(obj2);
    }
}
