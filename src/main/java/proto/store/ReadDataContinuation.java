/*
 * Carries a suspended call to store.i: a label, the last result, a SuspendLambda, a Mutex, a
 * CacheKeysPredicate and an int field; invokeSuspend records the delivered result and calls i
 * again with two nulls and this object.
 */
package proto.store;

import com.google.protobuf.h;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ReadDataContinuation extends ContinuationImpl
{
    public int                           label;
    public Object                        result;
    public SuspendLambda source;
    public final h                     store;
    public Mutex                         mutex;
    public CacheKeysPredicate       transform;
    public int                           i;

    public ReadDataContinuation(final h dataStore, final Continuation continuation) {
        super(continuation);
        this.store = dataStore;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // mark the state machine as resumed
        label |= Integer.MIN_VALUE;
        return store.i(null, null, this);
    }
}
