/*
 * Carries a suspended RemoteConfigCache.getValue call as a key, a step label and the last result;
 * invokeSuspend stores what arrives and calls getValue again with a null key and this object as
 * its continuation.
 */
package app.remoteconfig;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LabelContinuation extends ContinuationImpl
{
    public final RemoteConfigCache cache;
    public Object                  result;
    public int                     label;
    public String                  key;

    public LabelContinuation(final RemoteConfigCache configCache, final Continuation continuation) {
        super(continuation);
        this.cache = configCache;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // mark the state machine as resumed
        label |= Integer.MIN_VALUE;
        return cache.getValue(null, this);
    }
}
