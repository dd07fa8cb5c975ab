/*
 * Resume state for SessionManager.logout; the resumed value goes into lastValue, while input,
 * value, state and step are not written in this class, and resuming re-enters logout with null and
 * itself.
 */
package app.cache.store;

import app.network.response.LoginResponse;

import rl.u;

import xl.a_2;

public final class LogoutContinuation extends yl.c {
    public final SessionManager owner;
    public Object input;
    public Object value;
    public LoginResponse state;
    public int step;
    public Object lastValue;
    public int label;

    public LogoutContinuation(SessionManager sessionManager, yl.c continuation) {
        super(continuation);
        this.owner = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastValue = obj;
        this.label |= Integer.MIN_VALUE;
        Object logout = this.owner.logout(null, this);
        // COROUTINE_SUSPENDED is returned unchanged; any other result from logout is wrapped in a
        // new u.
        return logout == a_2.COROUTINE_SUSPENDED ? logout : new u(logout);
    }
}
