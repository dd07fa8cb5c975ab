/*
 * Carries state for an interrupted JournalApiClient.fetchGeneralQuestions call and restarts it
 * from invokeSuspend, passing 0 and null for the leading parameters and itself as the last.
 */
package api.user;

import kotlinx.serialization.json.Json;

public final class JsonReaderCont3 extends yl.c {
    public int offset;
    public int length;
    public int count;
    public s5.b input;
    public uj.b context;
    public Json json;
    public Object result;
    public int state;
    public final JournalApiClient journalApiClient;

    public JsonReaderCont3(JournalApiClient journalApiClient, yl.c continuation) {
        super(continuation);
        this.journalApiClient = journalApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Overwritten on every invokeSuspend call with the value being delivered.
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.journalApiClient.fetchGeneralQuestions(0, null, this);
    }
}
