/*
 * Suspend lambda of arity three. It receives a ModificationScope, a boolean and a Continuation,
 * and it asks the scope to apply a ViewModelActionMapper built from the boolean. It finishes
 * without suspending.
 */
package app.ui.navigation;

import kotlin.jvm.functions.Function3;
import app.mvi.ModificationScope;
import app.ui.compose2.ViewModelActionMapper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ActionSuspendLambda extends SuspendLambda implements Function3 {
    public ModificationScope L$0;
    public boolean Z$0;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ModificationScope modificationScope = (ModificationScope) obj;
        // Throws ClassCastException if obj2 is not a Boolean, and NullPointerException when
        // unboxing null.
        boolean booleanValue = (Boolean) obj2;
        Continuation continuation = (Continuation) obj3;
        ActionSuspendLambda actionSuspendLambda = new ActionSuspendLambda(3, continuation);
        actionSuspendLambda.L$0 = modificationScope;
        actionSuspendLambda.Z$0 = booleanValue;
        return actionSuspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ModificationScope modificationScope = this.L$0;
        boolean z = this.Z$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming value holds a failure, its exception is rethrown here before any
        // modification takes place.
        ResultKt.throwOnFailure(obj);
        // The boolean goes into the mapper along with the constant 8. The returned Unit shows the
        // work completed in this single step.
        modificationScope.modify(new ViewModelActionMapper(z, 8));
        return Unit.INSTANCE;
    }

    public ActionSuspendLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
