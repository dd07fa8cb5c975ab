/*
 * Resume state for JourneyRepository.unlockModule; the key slot stays null here, and resuming
 * calls unlockModule again with null and itself.
 */
package app.cache.store;

public final class UnlockModuleContinuation extends yl.c {
    public final JourneyRepository owner;
    public String key;
    public Object result;
    public int label;

    public UnlockModuleContinuation(JourneyRepository journeyRepository, yl.c continuation) {
        super(continuation);
        this.owner = journeyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit turns label 3 into -2147483645 and keeps the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.unlockModule(null, this);
    }
}
