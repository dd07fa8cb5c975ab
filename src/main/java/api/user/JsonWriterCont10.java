/*
 * Carries state for JourneyApiService.updateActivityProgress, including a boolean flag field, and
 * resumes it from invokeSuspend by calling updateActivityProgress(null, null, null, false, this)
 * after saving the delivered value.
 */
package api.user;

import app.error.ApiException;
import app.error.WrappedApiException;
import kotlinx.serialization.json.Json;

public final class JsonWriterCont10 extends yl.c {
    public s5.b input;
    public uj.b context;
    public Json json;
    public boolean flag;
    public int offset;
    public int length;
    public Object result;
    public int state;
    public final JourneyApiService journeyApiService;

    public JsonWriterCont10(JourneyApiService journeyApiService, yl.c continuation) {
        super(continuation);
        this.journeyApiService = journeyApiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException, WrappedApiException {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.journeyApiService.updateActivityProgress(null, null, null, false, this);
    }
}
