/*
 * Resume state for CacheRepository.saveEntry that stores the resumed value, flags label and
 * re-enters saveEntry with two nulls and itself.
 */
package app.cache.store;

import app.error.ApiException;

import app.error.WrappedApiException;

public final class LongClickNoOp extends yl.c {
    public final CacheRepository owner;
    public Object result;
    public int label;

    public LongClickNoOp(CacheRepository cacheRepository, yl.c continuation) {
        super(continuation);
        this.owner = cacheRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException, WrappedApiException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveEntry(null, null, this);
    }
}
