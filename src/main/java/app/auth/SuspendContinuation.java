/*
 * Holds the state of a suspended StoreMigrator.loadSessionEvents call. When the coroutine
 * machinery resumes it, invokeSuspend records the resumed value and re-enters loadSessionEvents,
 * passing this same object back in.
 */
package app.auth;

import java.util.List;

import app.cache.store.StoreMigrator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for StoreMigrator.loadSessionEvents.
 */
public final class SuspendContinuation extends ContinuationImpl {
    public List events;
    public Object result;
    public int stateFlags;
    public final StoreMigrator owner;

    public SuspendContinuation(StoreMigrator owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as being resumed
        stateFlags |= 0x80000000;
        // Re-entry goes through the owner captured at construction, and whatever loadSessionEvents
        // returns becomes the outcome of this resumption.
        return owner.loadSessionEvents(this);
    }
}
