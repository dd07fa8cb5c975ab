package app.chat;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the progress of a suspended invoke call, so that resuming continues where the call
 * stopped.
 */
public final class SuspendedStateF extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChatMessageFetcher owner;

    public SuspendedStateF(ChatMessageFetcher owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption; without it the owner would treat the call as fresh.
        this.label = this.label | Integer.MIN_VALUE;
        Object outcome = this.owner.invoke(null, this);
        // Only a finished call is wrapped into a Result; a suspension marker is passed through.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
    }
}
