/*
 * Resume state for SessionManager.fetchAccessToken; the key slot is not written in this class, and
 * resuming re-enters fetchAccessToken with itself.
 */
package app.cache.store;

public final class FetchAccessTokenContinuation extends yl.c {
    public final SessionManager owner;
    public String key;
    public Object result;
    public int label;

    public FetchAccessTokenContinuation(SessionManager sessionManager, yl.c continuation) {
        super(continuation);
        this.owner = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit keeps the low bits, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchAccessToken(this);
    }
}
