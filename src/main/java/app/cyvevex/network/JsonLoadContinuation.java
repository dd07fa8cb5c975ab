/*
 * Resume object for CyveVexRemoteSource.getBibleStories. It keeps a RequestParams, a
 * ServerResponse, a Json instance and two ints on its fields, and it passes itself back to that
 * method on resumption.
 */
package app.cyvevex.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.serialization.json.Json;
import request.RequestParams;
import response.ServerResponse;

public final class JsonLoadContinuation extends ContinuationImpl {
    public RequestParams L$0;
    public ServerResponse L$1;
    public Json L$2;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final CyveVexRemoteSource this$0;

    public JsonLoadContinuation(CyveVexRemoteSource cyveVexRemote, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = cyveVexRemote;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of label is set here, and the step bits stay intact. getBibleStories
        // is then called with null for its first argument and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getBibleStories(null, this);
    }
}
