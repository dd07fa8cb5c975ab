/*
 * Resume state for UserRepository.fetchLessonProgress that saves the resumed value and re-enters
 * fetchLessonProgress with null and itself.
 */
package app.cache.store;

public final class ComposeModifiersKt extends yl.c {
    public final UserRepository owner;
    public Object result;
    public int label;

    public ComposeModifiersKt(UserRepository userRepository, yl.c continuation) {
        super(continuation);
        this.owner = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchLessonProgress(null, this);
    }
}
