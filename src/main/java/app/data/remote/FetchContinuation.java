/*
 * Holds the suspended state of the repository's story-loading call: its saved key and keys values,
 * the state label and the last resume value. On resumption, invokeSuspend stores that value and
 * re-enters loadStories with this object.
 */
package app.data.remote;

import java.util.Set;

import suspending.BaseContinuation;

public final class FetchContinuation extends BaseContinuation {
    public String key;
    public final CyveVexRepository repository;
    public Set keys;
    public int label;
    public Object result;

    public FetchContinuation(CyveVexRepository repository, BaseContinuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption of the suspended function
        label |= 0x80000000;
        return repository.loadStories(null, this);
    }
}
