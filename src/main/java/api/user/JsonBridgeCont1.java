/*
 * Holds resumable state for JsonBridge.decodeBody and, when invokeSuspend runs, records the
 * delivered value and calls decodeBody again with itself.
 */
package api.user;

import kotlinx.serialization.json.Json;

public final class JsonBridgeCont1 extends yl.c {
    public s5.b input;
    public uj.b context;
    public Json json;
    public int offset;
    public int length;
    public Object result;
    public int state;
    public final JsonBridge jsonBridge;

    public JsonBridgeCont1(JsonBridge jsonBridge, yl.c continuation) {
        super(continuation);
        this.jsonBridge = jsonBridge;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit, so a state of 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return this.jsonBridge.decodeBody(null, this);
    }
}
