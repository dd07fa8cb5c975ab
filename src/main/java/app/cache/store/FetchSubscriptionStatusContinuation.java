/*
 * Resume state for UserRepository.fetchSubscriptionStatus that saves the resumed value, flags
 * label and re-enters fetchSubscriptionStatus with itself.
 */
package app.cache.store;

import rl.u;

import xl.a_2;

public final class FetchSubscriptionStatusContinuation extends yl.c {
    public final UserRepository owner;
    public Object result;
    public int label;

    public FetchSubscriptionStatusContinuation(UserRepository userRepository, yl.c continuation) {
        super(continuation);
        this.owner = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchSubscriptionStatus = this.owner.fetchSubscriptionStatus(this);
        // When the call returns COROUTINE_SUSPENDED that marker goes back as is; otherwise the
        // returned object is put inside a new u before returning.
        return fetchSubscriptionStatus == a_2.COROUTINE_SUSPENDED ? fetchSubscriptionStatus : new u(fetchSubscriptionStatus);
    }
}
