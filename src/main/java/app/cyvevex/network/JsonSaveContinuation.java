/*
 * Resume object for CyveVexRemoteSource.getCategories. It holds the same RequestParams,
 * ServerResponse, Json and two int slots as the load continuation, and it re-enters getCategories
 * when resumed.
 */
package app.cyvevex.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.serialization.json.Json;
import request.RequestParams;
import response.ServerResponse;

public final class JsonSaveContinuation extends ContinuationImpl {
    public RequestParams L$0;
    public ServerResponse L$1;
    public Json L$2;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final CyveVexRemoteSource this$0;

    public JsonSaveContinuation(CyveVexRemoteSource cyveVexRemote, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = cyveVexRemote;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is OR-ed into label without clearing the lower step bits before
        // getCategories receives this object as its only argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getCategories(this);
    }
}
