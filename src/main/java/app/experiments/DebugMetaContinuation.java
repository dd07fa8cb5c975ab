package app.experiments;

import app.model.serial.ExperimentAssignmentRequest;

public final class DebugMetaContinuation extends yl.c {

    public ExperimentAssignmentRequest request;
    public Object result;
    public int state;
    public final io.sentry.internal.debugmeta.c debugMetaSource;

    public DebugMetaContinuation(io.sentry.internal.debugmeta.c debugMetaSource, yl.c continuation) {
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
        if (outcome == xl.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new rl.u(outcome);
    }
}
