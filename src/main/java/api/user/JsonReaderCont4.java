/*
 * Saved state for a JournalApiClient.fetchAnswers call; invokeSuspend resumes it by calling
 * fetchAnswers(0, null, this) after storing the delivered value and flagging state.
 */
package api.user;

import kotlinx.serialization.json.Json;

public final class JsonReaderCont4 extends yl.c {
    public int offset;
    public int length;
    public int count;
    public s5.b input;
    public uj.b context;
    public Json json;
    public Object result;
    public int state;
    public final JournalApiClient journalApiClient;

    public JsonReaderCont4(JournalApiClient journalApiClient, yl.c continuation) {
        super(continuation);
        this.journalApiClient = journalApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit a second time has no further effect, because OR-ing with
        // Integer.MIN_VALUE is idempotent.
        this.state |= Integer.MIN_VALUE;
        return this.journalApiClient.fetchAnswers(0, null, this);
    }
}
