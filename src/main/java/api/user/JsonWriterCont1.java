/*
 * Holds state for a JourneyApiService.getJourneyPreview call; invokeSuspend records the incoming
 * value, flags state, and calls getJourneyPreview with this object as its only argument.
 */
package api.user;

import kotlinx.serialization.json.Json;

public final class JsonWriterCont1 extends yl.c {
    public s5.b input;
    public uj.b context;
    public Json json;
    public int offset;
    public int length;
    public Object result;
    public int state;
    public final JourneyApiService journeyApiService;

    public JsonWriterCont1(JourneyApiService journeyApiService, yl.c continuation) {
        super(continuation);
        this.journeyApiService = journeyApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes; the lower bits of state stay as they were.
        this.state |= Integer.MIN_VALUE;
        return this.journeyApiService.getJourneyPreview(this);
    }
}
