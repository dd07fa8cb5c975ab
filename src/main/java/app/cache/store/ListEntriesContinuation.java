/*
 * Resume state for CacheRepository.listEntries that stores the resumed value, flags label and
 * calls listEntries again with itself.
 */
package app.cache.store;

public final class ListEntriesContinuation extends yl.c {
    public final CacheRepository owner;
    public Object result;
    public int label;

    public ListEntriesContinuation(CacheRepository cacheRepository, yl.c continuation) {
        super(continuation);
        this.owner = cacheRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes, so label 3 reads -2147483645 afterwards.
        this.label |= Integer.MIN_VALUE;
        return this.owner.listEntries(this);
    }
}
