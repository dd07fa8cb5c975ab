/*
 * Coroutine body that sends one event to a handler and then finishes without suspending. Variant 0
 * sends StartEvent; any other variant sends an InitState built with false. create copies the
 * handler and variant into a fresh instance for each run. invoke then starts that copy by calling
 * invokeSuspend with Unit, so the instance passed around is only a template.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.journey.InitState;
import app.lesson2.StartEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EmitResultCoroutine extends SuspendLambda implements Function2 {
    public final int variant;
    public final Function1 onEvent;

    /**
     * The arity 2 given to SuspendLambda matches the scope and continuation arguments that invoke
     * receives.
     */
    public EmitResultCoroutine(Function1 onEvent, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.onEvent = onEvent;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (variant) {
            case 0:
                return new EmitResultCoroutine(onEvent, continuation, 0);
            default:
                return new EmitResultCoroutine(onEvent, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object scopeObject, Object continuationObject) {
        int variant = this.variant;
        CoroutineScope scope = (CoroutineScope) scopeObject;
        Continuation continuation = (Continuation) continuationObject;
        switch (variant) {
            case 0:
                return ((EmitResultCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((EmitResultCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        Function1 onEvent = this.onEvent;
        switch (variant) {
            case 0:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Rethrows if the coroutine was resumed with a failure, so no event is sent in
                    // that case.
                    ResultKt.throwOnFailure(result);
                    onEvent.invoke(StartEvent.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    // A new InitState is built with false on every run rather than reused.
                    onEvent.invoke(new InitState(false));
                    return Unit.INSTANCE;
                }
        }
    }
}
