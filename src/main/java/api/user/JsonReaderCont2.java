/*
 * Resumable state for JournalApiClient.fetchAnswer; each invokeSuspend call records its argument
 * in result, sets the top bit of state, then calls fetchAnswer again with a null first argument
 * and this object.
 */
package api.user;

import app.error.ApiException;
import app.error.WrappedApiException;
import kotlinx.serialization.json.Json;

public final class JsonReaderCont2 extends yl.c {
    public s5.b input;
    public uj.b context;
    public Json json;
    public int offset;
    public int length;
    public Object result;
    public int state;
    public final JournalApiClient journalApiClient;

    public JsonReaderCont2(JournalApiClient journalApiClient, yl.c continuation) {
        super(continuation);
        this.journalApiClient = journalApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException, WrappedApiException {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.journalApiClient.fetchAnswer(null, this);
    }
}
