package app.experiments;

import app.model.serial.ExperimentAssignmentRequest;

public final class DebugMetaContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public ExperimentAssignmentRequest request;
    public Object result;
    public int state;
    public final io.sentry.internal.debugmeta.TrackExperimentAssignmentUseCase debugMetaSource;

    public DebugMetaContinuation(io.sentry.internal.debugmeta.TrackExperimentAssignmentUseCase debugMetaSource, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.debugMetaSource = debugMetaSource;
    }

    @Override public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The nulls are passed because the re-entered function takes its state from this
        // continuation.
        // Java cannot box a kotlin.Result, so the outcome (or the suspended marker) passes through as is.
        return debugMetaSource.invoke(null, null, null, null, this);
    }
}
