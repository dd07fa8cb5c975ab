/*
 * Resume object for CyveVexRemoteSource.setLiked, built on Kotlin's ContinuationImpl. Its fields
 * keep a RequestParams, a ServerResponse, a Json instance, a boolean and two ints between calls.
 * When the coroutine machinery resumes it, it hands itself back to setLiked.
 */
package app.cyvevex.network;

import app.error.ApiException;
import app.error.WrappedApiException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.serialization.json.Json;
import request.RequestParams;
import response.ServerResponse;

public final class JsonDecodeContinuation extends ContinuationImpl {
    public RequestParams L$0;
    public ServerResponse L$1;
    public Json L$2;
    public boolean Z$0;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final CyveVexRemoteSource this$0;

    public JsonDecodeContinuation(CyveVexRemoteSource cyveVexRemote, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = cyveVexRemote;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException, WrappedApiException {
        this.result = obj;
        // OR-ing in the sign bit leaves the low bits of label as they were, so the step number
        // survives when setLiked is re-entered with null and false.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setLiked(null, false, this);
    }
}
