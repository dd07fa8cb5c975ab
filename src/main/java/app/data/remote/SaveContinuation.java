/*
 * Keeps the suspended state of the repository's setLiked call: its key and force values, state
 * label and resume value. On resumption it re-enters setLiked with this object, and ApiException
 * or WrappedApiException from that call pass straight out of invokeSuspend.
 */
package app.data.remote;

import suspending.BaseContinuation;

import app.error.ApiException;
import app.error.WrappedApiException;

public final class SaveContinuation extends BaseContinuation {
    public String key;
    public boolean force;
    public final CyveVexRepository repository;
    public int label;
    public Object result;

    public SaveContinuation(CyveVexRepository repository, BaseContinuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) throws ApiException, WrappedApiException {
        this.result = result;
        // Marks this call as a resumption of the suspended function
        label |= 0x80000000;
        return repository.setLiked(null, false, this);
    }
}
