/*
 * Resume state for UserRepository.syncUser; the resumed value lands in lastValue, while state,
 * result and counter are not written in this class, and resuming re-enters syncUser with two nulls
 * and itself.
 */
package app.cache.store;

import app.network.response.LoginResponse;

import rl.u;

import xl.a_2;

public final class SyncUserContinuation extends yl.c {
    public final UserRepository owner;
    public LoginResponse state;
    public Object result;
    public int label;
    public Object lastValue;
    public int counter;

    public SyncUserContinuation(UserRepository userRepository, yl.c continuation) {
        super(continuation);
        this.owner = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastValue = obj;
        this.label |= Integer.MIN_VALUE;
        Object syncUser = this.owner.syncUser(null, null, this);
        // COROUTINE_SUSPENDED passes through; any other return is wrapped in a new u.
        return syncUser == a_2.COROUTINE_SUSPENDED ? syncUser : new u(syncUser);
    }
}
