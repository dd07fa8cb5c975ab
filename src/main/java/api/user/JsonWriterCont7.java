/*
 * Saved state for JourneyApiService.rateLesson; invokeSuspend writes the delivered value to
 * result, sets the sign bit of state, and calls rateLesson(null, null, this).
 */
package api.user;

import kotlinx.serialization.json.Json;

public final class JsonWriterCont7 extends yl.c {
    public s5.b input;
    public uj.b context;
    public Json json;
    public int offset;
    public int length;
    public Object result;
    public int state;
    public final JourneyApiService journeyApiService;

    public JsonWriterCont7(JourneyApiService journeyApiService, yl.c continuation) {
        super(continuation);
        this.journeyApiService = journeyApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Whatever rateLesson returns is handed back directly to the caller of invokeSuspend.
        return this.journeyApiService.rateLesson(null, null, this);
    }
}
