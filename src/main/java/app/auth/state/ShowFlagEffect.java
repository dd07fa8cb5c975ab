/*
 * A coroutine block that sets a shared MutableState flag to true and returns without ever
 * suspending. The coroutine machinery calls create to get a fresh copy bound to a completion
 * continuation, then runs the body through invokeSuspend. invoke does both steps in one call. Both
 * selector values behave identically.
 */
package app.auth.state;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ShowFlagEffect extends SuspendLambda implements Function2 {
    public final        int kind;
    public final MutableState flag;

    public ShowFlagEffect(MutableState state, Continuation continuation, int label) {
        // Arity two matches invoke's two parameters: the coroutine scope and the continuation.
        super(2, continuation);
        this.kind    = label;
        this.flag = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (kind) {
            case 0:
                // Each launch gets a new instance, which keeps its continuation separate, while
                // the flag object is shared, so every copy writes the same state.
                return new ShowFlagEffect(flag, completion, 0);
            default:
                return new ShowFlagEffect(flag, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        int id = kind;
        CoroutineScope coroutineScope = (CoroutineScope) value;
        Continuation continuation = (Continuation) value2;
        switch (id) {
            case 0:
                return ((ShowFlagEffect) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ShowFlagEffect) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int id = kind;
        MutableState state = this.flag;
        switch (id) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed result carries a failure, before the flag is touched;
                // the suspended marker above is never returned because nothing here suspends.
                kotlin.ResultKt.throwOnFailure(result);
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
