/*
 * Resume state for CacheRepository.deleteEntry; resuming stores the value, flags label and calls
 * deleteEntry again with null and itself.
 */
package app.cache.store;

import app.error.ApiException;

import app.error.WrappedApiException;

public final class DeleteEntryContinuation extends yl.c {
    public final CacheRepository owner;
    public Object result;
    public int label;

    public DeleteEntryContinuation(CacheRepository cacheRepository, yl.c continuation) {
        super(continuation);
        this.owner = cacheRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException, WrappedApiException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteEntry(null, this);
    }
}
