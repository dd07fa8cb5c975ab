/*
 * Holds the state of a JourneyApiService.getJourneyModules call and calls it again from
 * invokeSuspend, giving itself as the only argument after storing the delivered value.
 */
package api.user;

import kotlinx.serialization.json.Json;

public final class JsonWriterCont5 extends yl.c {
    public s5.b input;
    public uj.b context;
    public Json json;
    public int offset;
    public int length;
    public Object result;
    public int state;
    public final JourneyApiService journeyApiService;

    public JsonWriterCont5(JourneyApiService journeyApiService, yl.c continuation) {
        super(continuation);
        this.journeyApiService = journeyApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is added without clearing the others; for example, 0 becomes
        // Integer.MIN_VALUE.
        this.state |= Integer.MIN_VALUE;
        return this.journeyApiService.getJourneyModules(this);
    }
}
