/*
 * Resume state for JourneyRepository.updateProgress: it records the resumed value and re-enters
 * updateProgress with 0, two nulls and itself.
 */
package app.cache.store;

public final class AudioInfo extends yl.c {
    public final JourneyRepository owner;
    public Object result;
    public int label;

    public AudioInfo(JourneyRepository journeyRepository, yl.c continuation) {
        super(continuation);
        this.owner = journeyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is added without touching the low bits, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateProgress(0, null, null, this);
    }
}
