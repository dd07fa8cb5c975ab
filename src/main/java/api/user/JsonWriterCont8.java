/*
 * Carries state for a JourneyApiService.unlockModule call; invokeSuspend stores its argument and
 * calls unlockModule again with null and this object, returning its result.
 */
package api.user;

import kotlinx.serialization.json.Json;

public final class JsonWriterCont8 extends yl.c {
    public s5.b input;
    public uj.b context;
    public Json json;
    public int offset;
    public int length;
    public Object result;
    public int state;
    public final JourneyApiService journeyApiService;

    public JsonWriterCont8(JourneyApiService journeyApiService, yl.c continuation) {
        super(continuation);
        this.journeyApiService = journeyApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE leaves bits 0 to 30 of state untouched.
        this.state |= Integer.MIN_VALUE;
        return this.journeyApiService.unlockModule(null, this);
    }
}
