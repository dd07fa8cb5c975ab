/*
 * Keeps the state of a JournalApiClient.fetchThemedQuestions call and calls that method again from
 * invokeSuspend with the fixed arguments 0 and null plus this object.
 */
package api.user;

import kotlinx.serialization.json.Json;

public final class JsonReaderCont5 extends yl.c {
    public int offset;
    public int length;
    public int count;
    public s5.b input;
    public uj.b context;
    public Json json;
    public Object result;
    public int state;
    public final JournalApiClient journalApiClient;

    public JsonReaderCont5(JournalApiClient journalApiClient, yl.c continuation) {
        super(continuation);
        this.journalApiClient = journalApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A negative state value means this bit is set; for example, a state of 2 turns into
        // 0x80000002.
        this.state |= Integer.MIN_VALUE;
        return this.journalApiClient.fetchThemedQuestions(0, null, this);
    }
}
