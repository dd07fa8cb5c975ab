/*
 * Resumable state for JourneyApiService.getModulePreview; invokeSuspend records its argument in
 * result, sets the top bit of state, and calls getModulePreview again with null and itself.
 */
package api.user;

import kotlinx.serialization.json.Json;

public final class JsonWriterCont4 extends yl.c {
    public s5.b input;
    public uj.b context;
    public Json json;
    public int offset;
    public int length;
    public Object result;
    public int state;
    public final JourneyApiService journeyApiService;

    public JsonWriterCont4(JourneyApiService journeyApiService, yl.c continuation) {
        super(continuation);
        this.journeyApiService = journeyApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The return value of getModulePreview is passed back as is, with no wrapping.
        this.state |= Integer.MIN_VALUE;
        return this.journeyApiService.getModulePreview(null, this);
    }
}
