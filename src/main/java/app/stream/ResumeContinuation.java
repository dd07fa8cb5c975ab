/*
 * Keeps a StreamReader, one saved int, and the label and result of a suspended StreamReader.read
 * call.
 */
package app.stream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {

    public final StreamReader reader;
    public int label;
    public Object result;

    // Local saved across suspension points
    public int savedInt;

    public ResumeContinuation(StreamReader streamReader, Continuation continuation) {
        super(continuation);
        this.reader = streamReader;
    }

    @Override // kotlin.coroutines.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption and leaves the stored position untouched.
        this.label |= Integer.MIN_VALUE;
        // Re-enters read with 0 in place of its argument and this object as the continuation.
        return this.reader.read(0, this);
    }
}
