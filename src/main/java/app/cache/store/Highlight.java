/*
 * Resume state for UserRepository.updateEmail; email and flag are not written in this class, and
 * resuming re-enters updateEmail with three nulls and itself.
 */
package app.cache.store;

import rl.u;

import xl.a_2;

public final class Highlight extends yl.c {
    public final UserRepository owner;
    public String email;
    public boolean flag;
    public Object result;
    public int label;

    public Highlight(UserRepository userRepository, yl.c continuation) {
        super(continuation);
        this.owner = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object updateEmail = this.owner.updateEmail(null, null, null, this);
        // COROUTINE_SUSPENDED passes through untouched; any other return is wrapped in a new u.
        return updateEmail == a_2.COROUTINE_SUSPENDED ? updateEmail : new u(updateEmail);
    }
}
