package app.journal.domain;

import app.content.model.GarbeRio;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for saveDebugMeta; text, version and number are kept across suspension points.
 */
public final class NetworkContinuation extends ContinuationImpl {
    public String text;
    public GarbeRio version;
    public int number;
    public int stateBits;
    public Object result;
    public final DebugMetaCacheStore owner;

    public NetworkContinuation(DebugMetaCacheStore owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the label so the owner resumes from the saved state.
        this.stateBits |= Integer.MIN_VALUE;
        // The other arguments are passed as null or 0, so a resumed run must read the saved
        // fields.
        return this.owner.saveDebugMeta(null, 0, null, this);
    }
}
