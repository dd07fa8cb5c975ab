/*
 * Resume state for CacheRepository.touchEntry; resuming stores the value, flags label and
 * re-enters touchEntry with two nulls and itself.
 */
package app.cache.store;

import app.error.ApiException;

import app.error.WrappedApiException;

public final class CatalogState extends yl.c {
    public final CacheRepository owner;
    public Object result;
    public int label;

    public CatalogState(CacheRepository cacheRepository, yl.c continuation) {
        super(continuation);
        this.owner = cacheRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException, WrappedApiException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.touchEntry(null, null, this);
    }
}
