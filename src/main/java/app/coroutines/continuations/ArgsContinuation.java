/*
 * Suspension record for UpdateUserUseCase.updateUser: it keeps the resumed result and label, then
 * calls updateUser again with itself as the continuation.
 */
package app.coroutines.continuations;

public final class ArgsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object value;
    public int label;
    public final UpdateUserUseCase owner;

    public ArgsContinuation(UpdateUserUseCase updateUserUseCase, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = updateUserUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object objInvokeSuspend;
        this.value = result;
        // marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        objInvokeSuspend = this.owner.updateUser(null, null, this);
        // Any result other than the COROUTINE_SUSPENDED marker is wrapped in rl.u, while the
        // marker is returned bare so the caller keeps waiting.
        return objInvokeSuspend == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objInvokeSuspend : new rl.u(objInvokeSuspend);
    }
}
