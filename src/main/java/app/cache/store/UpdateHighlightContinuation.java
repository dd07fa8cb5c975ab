/*
 * Resume state for JourneyRepository.updateHighlight that records the resumed value, flags label
 * and re-enters updateHighlight with null and itself.
 */
package app.cache.store;

public final class UpdateHighlightContinuation extends yl.c {
    public final JourneyRepository owner;
    public Object result;
    public int label;

    public UpdateHighlightContinuation(JourneyRepository journeyRepository, yl.c continuation) {
        super(continuation);
        this.owner = journeyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only Integer.MIN_VALUE is or-ed in, so label 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateHighlight(null, this);
    }
}
