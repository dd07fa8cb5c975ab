/*
 * Resume state for CacheRepository.listPages that records the resumed value and re-enters
 * listPages with itself.
 */
package app.cache.store;

public final class ListPagesContinuation extends yl.c {
    public final CacheRepository owner;
    public Object result;
    public int label;

    public ListPagesContinuation(CacheRepository cacheRepository, yl.c continuation) {
        super(continuation);
        this.owner = cacheRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the low bits, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.listPages(this);
    }
}
