/*
 * Resume object for OneTimeActionSubmitter.submitOneTimeAction. It keeps one String across calls,
 * and when the coroutine framework resumes it, it passes itself back in.
 */
package app.data.repository;

import app.error.ApiException;
import app.error.WrappedApiException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FourArgContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public final OneTimeActionSubmitter this$0;

    public FourArgContinuation(OneTimeActionSubmitter oneTimeActionSubmitter, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = oneTimeActionSubmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException, WrappedApiException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All four value arguments are passed as null. Only this object and the result stored just
        // above reach submitOneTimeAction.
        return this.this$0.submitOneTimeAction(null, null, null, null, this);
    }
}
