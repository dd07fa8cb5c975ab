/*
 * Resume state for SessionManager.updateProfile; the resumed value is kept in lastValue, the
 * input, value, state and step slots stay at their defaults here, and resuming re-enters
 * updateProfile with four nulls and itself.
 */
package app.cache.store;

import app.network.response.LoginResponse;

import rl.u;

import xl.a_2;

public final class UpdateProfileContinuation extends yl.c {
    public final SessionManager owner;
    public Object input;
    public Object value;
    public LoginResponse state;
    public int step;
    public Object lastValue;
    public int label;

    public UpdateProfileContinuation(SessionManager sessionManager, yl.c continuation) {
        super(continuation);
        this.owner = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastValue = obj;
        this.label |= Integer.MIN_VALUE;
        Object updateProfile = this.owner.updateProfile(null, null, null, null, this);
        // COROUTINE_SUSPENDED is returned unchanged; any other result of updateProfile is wrapped
        // in a new u.
        return updateProfile == a_2.COROUTINE_SUSPENDED ? updateProfile : new u(updateProfile);
    }
}
