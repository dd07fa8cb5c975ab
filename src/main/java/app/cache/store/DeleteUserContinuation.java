/*
 * Resume state for UserRepository.deleteUser; email and flag keep their defaults in this class,
 * and resuming re-enters deleteUser with null and itself.
 */
package app.cache.store;

public final class DeleteUserContinuation extends yl.c {
    public final UserRepository owner;
    public String email;
    public boolean flag;
    public Object result;
    public int label;

    public DeleteUserContinuation(UserRepository userRepository, yl.c continuation) {
        super(continuation);
        this.owner = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 1 becomes -2147483647: the sign bit is set and the low bits kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteUser(null, this);
    }
}
