/*
 * Resume state for JourneyRepository.isAvailable that stores the resumed value, marks label and
 * calls isAvailable again with null and itself.
 */
package app.cache.store;

public final class BeldeFenLoaderScope extends yl.c {
    public final JourneyRepository owner;
    public Object result;
    public int label;

    public BeldeFenLoaderScope(JourneyRepository journeyRepository, yl.c continuation) {
        super(continuation);
        this.owner = journeyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes, so label 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.owner.isAvailable(null, this);
    }
}
