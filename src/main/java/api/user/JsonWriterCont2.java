/*
 * Saved state for JourneyApiService.getLastUnlockedLesson; invokeSuspend stores what it receives
 * in result, marks state, and calls getLastUnlockedLesson again with itself as the sole argument.
 */
package api.user;

import kotlinx.serialization.json.Json;

public final class JsonWriterCont2 extends yl.c {
    public s5.b input;
    public uj.b context;
    public Json json;
    public int offset;
    public int length;
    public Object result;
    public int state;
    public final JourneyApiService journeyApiService;

    public JsonWriterCont2(JourneyApiService journeyApiService, yl.c continuation) {
        super(continuation);
        this.journeyApiService = journeyApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, a state of 3 becomes 0x80000003 after this OR.
        this.state |= Integer.MIN_VALUE;
        return this.journeyApiService.getLastUnlockedLesson(this);
    }
}
