/*
 * Suspend lambda that forwards a ModificationScope and a Boolean to
 * MviViewModel.doOnProgressChanged. invoke casts its three untyped arguments, builds a fresh
 * instance carrying them and runs invokeSuspend at once with Unit. invokeSuspend finishes without
 * suspending, so each call returns Unit directly.
 */
package app.mvi;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.lanrilio.core.mvi.MviViewModel;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


/**
 * A three-argument suspend lambda that takes a ModificationScope, a Boolean and a continuation and forwards
 * the first two to doOnProgressChanged.
 */
public final class ProgressChangedAction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public ModificationScope state;
    public boolean flag;
    /**
     * Picks the switch branch in invoke and invokeSuspend; index 0 and every other value lead to
     * the same doOnProgressChanged call.
     */
    public final int index;
    public final MviViewModel viewModel;

    public ProgressChangedAction(MviViewModel viewModel, Continuation completion, int index) {
        super(3, completion);
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object state, Object flag, Object completion) {
        int index = this.index;
        ModificationScope navItem = (ModificationScope) state;
        boolean booleanValue = (Boolean) flag;
        Continuation continuation = (Continuation) completion;
        switch (index) {
            case 0:
                {
                    ProgressChangedAction copy = new ProgressChangedAction(viewModel, continuation, 0);
                    copy.state = navItem;
                    copy.flag = booleanValue;
                    return copy.invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    ProgressChangedAction copy = new ProgressChangedAction(viewModel, continuation, 1);
                    copy.state = navItem;
                    copy.flag = booleanValue;
                    return copy.invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int index = this.index;
        MviViewModel viewModel = this.viewModel;
        switch (index) {
            case 0:
                {
                    ModificationScope navItem = state;
                    boolean flag = this.flag;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // If the resume value is a failed Result, its exception is rethrown here
                    // before the view model is touched.
                    kotlin.ResultKt.throwOnFailure(result);
                    viewModel.doOnProgressChanged(navItem, flag);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ModificationScope navItem = state;
                    boolean flag = this.flag;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure(result);
                    viewModel.doOnProgressChanged(navItem, flag);
                    return Unit.INSTANCE;
                }
        }
    }
}
