/*
 * Keeps state for a JourneyApiService.getLesson call; invokeSuspend saves the delivered value and
 * calls getLesson(null, this), returning its result directly.
 */
package api.user;

import kotlinx.serialization.json.Json;

public final class JsonWriterCont3 extends yl.c {
    public s5.b input;
    public uj.b context;
    public Json json;
    public int offset;
    public int length;
    public Object result;
    public int state;
    public final JourneyApiService journeyApiService;

    public JsonWriterCont3(JourneyApiService journeyApiService, yl.c continuation) {
        super(continuation);
        this.journeyApiService = journeyApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking state with the sign bit makes it negative while keeping its low bits intact.
        this.state |= Integer.MIN_VALUE;
        return this.journeyApiService.getLesson(null, this);
    }
}
