/*
 * Resumable state for JourneyApiService.updateActivityProgressMap, with a boolean flag among its
 * fields; invokeSuspend records the delivered value and calls updateActivityProgressMap(null,
 * null, null, false, this).
 */
package api.user;

import kotlinx.serialization.json.Json;

public final class JsonWriterCont9 extends yl.c {
    public s5.b input;
    public uj.b context;
    public Json json;
    public boolean flag;
    public int offset;
    public int length;
    public Object result;
    public int state;
    public final JourneyApiService journeyApiService;

    public JsonWriterCont9(JourneyApiService journeyApiService, yl.c continuation) {
        super(continuation);
        this.journeyApiService = journeyApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // No checked exceptions are declared here, unlike the updateActivityProgress variant,
        // which declares ApiException and WrappedApiException.
        return this.journeyApiService.updateActivityProgressMap(null, null, null, false, this);
    }
}
