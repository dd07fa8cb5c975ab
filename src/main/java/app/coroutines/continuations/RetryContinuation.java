package app.coroutines.continuations;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object value;
    public int label;
    public final SubscriptionValidationUseCase owner;

    public RetryContinuation(SubscriptionValidationUseCase subscriptionValidationUseCase, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = subscriptionValidationUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(this);
    }
}
