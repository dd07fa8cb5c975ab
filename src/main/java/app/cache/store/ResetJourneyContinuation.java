/*
 * Resume state for JourneyRepository.resetJourney; the key slot is not written in this class, and
 * resuming calls resetJourney with null and itself.
 */
package app.cache.store;

public final class ResetJourneyContinuation extends yl.c {
    public final JourneyRepository owner;
    public String key;
    public Object result;
    public int label;

    public ResetJourneyContinuation(JourneyRepository journeyRepository, yl.c continuation) {
        super(continuation);
        this.owner = journeyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is added, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resetJourney(null, this);
    }
}
