/*
 * Resume state for JourneyRepository.refreshJourney; its key slot stays null in this class, and
 * resuming re-enters refreshJourney with null and itself.
 */
package app.cache.store;

public final class RefreshJourneyContinuation extends yl.c {
    public final JourneyRepository owner;
    public String key;
    public Object result;
    public int label;

    public RefreshJourneyContinuation(JourneyRepository journeyRepository, yl.c continuation) {
        super(continuation);
        this.owner = journeyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the low bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshJourney(null, this);
    }
}
