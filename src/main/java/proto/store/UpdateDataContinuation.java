/*
 * Carries a suspended call to store.f as a label, a Mutex and the last result; invokeSuspend
 * records what is delivered, sets the label's sign bit and calls f again with this object.
 */
package proto.store;

import com.google.protobuf.h;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateDataContinuation extends ContinuationImpl {
    public int                   label;
    public Mutex                 mutex;
    public Object                result;
    public final h             store;

    public UpdateDataContinuation(final h dataStore, final Continuation continuation) {
        super(continuation);
        store = dataStore;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // mark the state machine as resumed
        label |= Integer.MIN_VALUE;
        return store.f(this);
    }
}
