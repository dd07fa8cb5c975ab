/*
 * Resume state for SessionManager.refreshSession; the resumed value is kept in lastValue, the
 * input, value, state and step slots stay at their defaults here, and resuming calls
 * refreshSession with two nulls and itself.
 */
package app.cache.store;

import app.network.response.LoginResponse;

import rl.u;

import xl.a_2;

public final class RefreshSessionContinuation extends yl.c {
    public final SessionManager owner;
    public Object input;
    public Object value;
    public LoginResponse state;
    public int step;
    public Object lastValue;
    public int label;

    public RefreshSessionContinuation(SessionManager sessionManager, yl.c continuation) {
        super(continuation);
        this.owner = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastValue = obj;
        this.label |= Integer.MIN_VALUE;
        Object refreshSession = this.owner.refreshSession(null, null, this);
        // A COROUTINE_SUSPENDED return passes through unchanged; otherwise the outcome is wrapped
        // in a new u.
        return refreshSession == a_2.COROUTINE_SUSPENDED ? refreshSession : new u(refreshSession);
    }
}
