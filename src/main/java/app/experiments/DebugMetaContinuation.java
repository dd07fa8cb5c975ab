package app.experiments;

import app.model.serial.ExperimentAssignmentRequest;

public final class DebugMetaContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public ExperimentAssignmentRequest request;
    public Object result;
    public int state;
    public final io.sentry.internal.debugmeta.c debugMetaSource;

    public DebugMetaContinuation(io.sentry.internal.debugmeta.c debugMetaSource, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.debugMetaSource = debugMetaSource;
    }

    @Override public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The nulls are passed because the re-entered function takes its state from this
        // continuation.
        Object outcome = debugMetaSource.u(null, null, null, null, this);
        // A suspended marker passes through unwrapped. Any other outcome is wrapped in rl.u.
        if (outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new rl.u(outcome);
    }
}
