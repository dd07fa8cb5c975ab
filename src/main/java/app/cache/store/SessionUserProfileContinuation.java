/*
 * Resume state for SessionManager.fetchUserProfile that saves the resumed value and re-enters
 * fetchUserProfile with null and itself.
 */
package app.cache.store;

public final class SessionUserProfileContinuation extends yl.c {
    public final SessionManager owner;
    public Object result;
    public int label;

    public SessionUserProfileContinuation(SessionManager sessionManager, yl.c continuation) {
        super(continuation);
        this.owner = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The or keeps the low bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchUserProfile(null, this);
    }
}
