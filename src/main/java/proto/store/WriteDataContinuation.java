/*
 * Carries a suspended call to store.t: a label, the last result, a Mutex, a value and a
 * CacheKeysPredicate; invokeSuspend puts what is delivered in result, not in value, then calls t
 * with two nulls and this object.
 */
package proto.store;

import com.google.protobuf.h;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteDataContinuation extends ContinuationImpl
{
    public int                           label;
    public final h                     store;
    public Mutex                         mutex;
    public Object                        result;
    public Object                        value;
    public CacheKeysPredicate       transform;

    public WriteDataContinuation(final h dataStore, final Continuation continuation) {
        super(continuation);
        this.store = dataStore;
    }

    @Override
    public final Object invokeSuspend(final Object value) {
        this.result = value;
        // mark the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return store.t(null, null, this);
    }
}
