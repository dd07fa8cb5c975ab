/*
 * Carries a suspended VerseFetcher.fetchVerses call as a label and the last result; invokeSuspend
 * stores the delivered result, sets the label's sign bit and calls fetchVerses again with this
 * object.
 */
package flow.collect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl
{
    public int label;
    public Object result;
    public final VerseFetcher fetcher;

    public CollectContinuation(final VerseFetcher collectModel, final Continuation continuation) {
        super(continuation);
        this.fetcher = collectModel;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // mark the state machine as resumed
        label |= Integer.MIN_VALUE;
        return fetcher.fetchVerses(this);
    }
}
