/*
 * Resume state for JourneyRepository.saveHighlight that records the resumed value and calls
 * saveHighlight again with null and itself.
 */
package app.cache.store;

public final class DialogContentLambda extends yl.c {
    public final JourneyRepository owner;
    public Object result;
    public int label;

    public DialogContentLambda(JourneyRepository journeyRepository, yl.c continuation) {
        super(continuation);
        this.owner = journeyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing Integer.MIN_VALUE leaves the low bits alone, so label 0 turns into
        // Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveHighlight(null, this);
    }
}
