/*
 * Resume state for UserRepository.fetchUserProfile: it keeps the owning repository, the last
 * resumed value and an int label, and re-enters fetchUserProfile with itself.
 */
package app.cache.store;

public final class ActivityContent extends yl.c {
    public final UserRepository owner;
    public Object result;
    public int label;

    public ActivityContent(UserRepository userRepository, yl.c continuation) {
        super(continuation);
        this.owner = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing in the sign bit keeps the low bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchUserProfile(this);
    }
}
