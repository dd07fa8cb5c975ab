/*
 * Resume state for UserRepository.fetchLatestUserData that stores the resumed value, flags label
 * and calls fetchLatestUserData again.
 */
package app.cache.store;

import rl.u;

import xl.a_2;

public final class FetchLatestUserDataContinuation extends yl.c {
    public final UserRepository owner;
    public Object result;
    public int label;

    public FetchLatestUserDataContinuation(UserRepository userRepository, yl.c continuation) {
        super(continuation);
        this.owner = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchLatestUserData = this.owner.fetchLatestUserData(this);
        // COROUTINE_SUSPENDED is passed back unchanged; any other outcome is wrapped in a new u,
        // so the caller gets either the marker or the wrapped value.
        return fetchLatestUserData == a_2.COROUTINE_SUSPENDED ? fetchLatestUserData : new u(fetchLatestUserData);
    }
}
