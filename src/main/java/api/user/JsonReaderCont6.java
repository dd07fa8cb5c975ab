/*
 * Resumable state for JournalApiClient.updateAnswer; invokeSuspend writes the delivered value into
 * result, sets the high bit of state, and calls updateAnswer(null, null, this), returning whatever
 * it returns.
 */
package api.user;

import app.error.ApiException;
import app.error.WrappedApiException;
import kotlinx.serialization.json.Json;

public final class JsonReaderCont6 extends yl.c {
    public s5.b input;
    public uj.b context;
    public Json json;
    public int offset;
    public int length;
    public Object result;
    public int state;
    public final JournalApiClient journalApiClient;

    public JsonReaderCont6(JournalApiClient journalApiClient, yl.c continuation) {
        super(continuation);
        this.journalApiClient = journalApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException, WrappedApiException {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.journalApiClient.updateAnswer(null, null, this);
    }
}
