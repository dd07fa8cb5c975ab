/*
 * Holds the state of a suspended b4_2.j call: two long counters, a t, an OutputStream, the label
 * and the last result. Resuming sets the sign bit of label and calls b4_2.j again with this object
 * as the continuation.
 */
package app.stream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.google.android.gms.internal.measurement.b4_2;

import io.ktor.utils.io.t;

import java.io.IOException;
import java.io.OutputStream;

public final class CopyContinuation extends ContinuationImpl {

    public long savedLimit;
    public long savedCopied;
    public t savedChannel;
    public OutputStream savedOutput;
    public int label;
    public Object result;

    public CopyContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Null, null and 0L take the place of the real arguments.
        return b4_2.j(null, null, 0L, this);
    }
}
