/*
 * Carries a suspended RemoteConfigCache.fetchAllValues call, with a Mutex field, a label and the
 * last result; invokeSuspend stores what arrives and calls fetchAllValues again with this object.
 */
package app.remoteconfig;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LockContinuation extends ContinuationImpl
{
    public final RemoteConfigCache cache;
    public int                     flags;
    public Mutex                   lock;
    public Object                  result;
    public int                     label;

    public LockContinuation(final RemoteConfigCache configCache, final Continuation continuation) {
        super(continuation);
        this.cache = configCache;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // mark the state machine as resumed
        flags |= Integer.MIN_VALUE;
        return cache.fetchAllValues(this);
    }
}
