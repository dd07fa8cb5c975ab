/*
 * Stores resumable state for JourneyApiService.selectModule; invokeSuspend saves the incoming
 * value, flags state, and calls selectModule(null, this), returning its result unchanged.
 */
package api.user;

import kotlinx.serialization.json.Json;

public final class JsonWriterCont6 extends yl.c {
    public s5.b input;
    public uj.b context;
    public Json json;
    public int offset;
    public int length;
    public Object result;
    public int state;
    public final JourneyApiService journeyApiService;

    public JsonWriterCont6(JourneyApiService journeyApiService, yl.c continuation) {
        super(continuation);
        this.journeyApiService = journeyApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // result is replaced on each invokeSuspend call, so only the latest delivered value is
        // kept here.
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.journeyApiService.selectModule(null, this);
    }
}
