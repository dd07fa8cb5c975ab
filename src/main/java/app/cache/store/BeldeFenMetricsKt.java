/*
 * Resume state for JourneyRepository.fetchLastUnlockedLesson; the flag slot keeps its default
 * false in this class, and resuming calls the method with false and itself.
 */
package app.cache.store;

public final class BeldeFenMetricsKt extends yl.c {
    public final JourneyRepository owner;
    public boolean flag;
    public Object result;
    public int label;

    public BeldeFenMetricsKt(JourneyRepository journeyRepository, yl.c continuation) {
        super(continuation);
        this.owner = journeyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit turns label 3 into -2147483645 while keeping 3 in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchLastUnlockedLesson(false, this);
    }
}
