/*
 * Keeps the saved state of a JsonCodec.decode call; invokeSuspend stores the value it is given in
 * result and calls decode again with only itself as the argument.
 */
package api.user;

import kotlinx.serialization.json.Json;

public final class JsonCodecCont1 extends yl.c {
    public s5.b input;
    public uj.b context;
    public Json json;
    public int offset;
    public int length;
    public Object result;
    public int state;
    public final JsonCodec jsonCodec;

    public JsonCodecCont1(JsonCodec jsonCodec, yl.c continuation) {
        super(continuation);
        this.jsonCodec = jsonCodec;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set and the lower bits of state are kept.
        this.state |= Integer.MIN_VALUE;
        return this.jsonCodec.decode(this);
    }
}
