package app.coroutine.continuation;

/**
 * Carries the suspended state of one getLesson call, so that label and result are kept between
 * suspensions.
 */
public final class SyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;
    public Object result;
    public final LessonUseCase owner;

    public SyncContinuation(LessonUseCase owner, kotlin.coroutines.Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Store the resumed value and flag the label so the owner continues its state machine.
        this.result = result; this.label |= Integer.MIN_VALUE;
        // Setting the sign bit leaves the low bits of label unchanged, and the owner is re-entered
        // with this same object.
        return owner.getLesson(null, this);
    }
}
