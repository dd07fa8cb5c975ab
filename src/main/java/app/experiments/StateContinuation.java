package app.experiments;

public final class StateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int state;
    public final AudioModeAccessChecker owner;

    public StateContinuation(AudioModeAccessChecker owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    // Stores the resumed value, flags the continuation as resumed and re-enters the suspending function.
    @Override public final Object invokeSuspend(Object obj) {
        // The sign bit flags a resumed call, and OR keeps the stored step label in the lower bits
        // intact.
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return owner.resolveAudioModeAccess(this);
    }
}
