/*
 * Resume state for SessionManager.getSubject that records the resumed value, flags label and calls
 * getSubject again with itself.
 */
package app.cache.store;

public final class GetSubjectContinuation extends yl.c {
    public final SessionManager owner;
    public Object result;
    public int label;

    public GetSubjectContinuation(SessionManager sessionManager, yl.c continuation) {
        super(continuation);
        this.owner = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit turns label 1 into -2147483647 and keeps the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getSubject(this);
    }
}
