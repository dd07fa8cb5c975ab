/*
 * A suspend lambda that receives a List and passes a g, built from that list and 5 for kind 0 or 6
 * otherwise, to ModificationScope.modify. invoke builds a fresh copy through create, which stores
 * the list in items, and then runs invokeSuspend on that copy at once with Unit. The body never
 * suspends and always returns Unit.
 */
package app.downloads2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.mvi.ModificationScope;

public final class ItemsModification extends SuspendLambda implements Function2 {
    /**
     * Set only by create on the fresh copy; the instance that invoke is called on keeps its own
     * value unchanged.
     */
    public Object items;
    public final int kind;
    public final ModificationScope scope;

    public ItemsModification(ModificationScope scope, Continuation continuation, int kind) {
        // Arity 2 covers the list plus the completion continuation.
        super(2, continuation);
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Any kind other than 0 becomes 1 in the copy, and both share the captured scope.
        switch (this.kind) {
            case 0: {
                ItemsModification modification = new ItemsModification(this.scope, continuation, 0);
                modification.items = value;
                return modification;
            }
            default: {
                ItemsModification modification = new ItemsModification(this.scope, continuation, 1);
                modification.items = value;
                return modification;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        int kind = this.kind;
        List list = (List) value;
        Continuation continuation = (Continuation) completion;
        switch (kind) {
            case 0:
                return ((ItemsModification) create(list, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ItemsModification) create(list, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        ModificationScope modificationScope = this.scope;
        switch (kind) {
            case 0: {
                List lessons = (List) this.items;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed resume result is rethrown here before modify runs, so a failure never
                // reaches the scope.
                kotlin.ResultKt.throwOnFailure(result);
                modificationScope.modify(new androidx.work.impl.utils.g(lessons, 5));
                break;
            }
            default: {
                List list = (List) this.items;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                modificationScope.modify(new androidx.work.impl.utils.g(list, 6));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
