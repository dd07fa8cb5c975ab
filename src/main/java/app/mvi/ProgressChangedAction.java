package app.mvi;

import app.coroutines.Continuation;
import app.coroutines3.SuspendLambda;

import com.lanrilio.core.mvi.MviViewModel;

import app.functions.ThreeArgFunction;

import kotlin.Unit;

import app.intrinsics.CoroutineSingletons;

import app.net.SharedUtils;

/**
 * A three-argument suspend lambda that takes a NavItem, a Boolean and a continuation and forwards
 * the first two to doOnProgressChanged.
 */
public final class ProgressChangedAction extends SuspendLambda implements ThreeArgFunction {
    public NavItem state;
    public boolean flag;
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
        NavItem navItem = (NavItem) state;
        boolean booleanValue = (Boolean) flag;
        Continuation continuation = (Continuation) completion;
        // Each call builds a fresh instance holding its own state and flag, so overlapping calls
        // never overwrite each other's arguments.
        switch (index) {
            case 0:
                {
                    ProgressChangedAction copy = new ProgressChangedAction(viewModel, continuation, 0);
                    copy.state = navItem;
                    copy.flag = booleanValue;
                    return copy.invokeSuspend(Unit.a);
                }
            default:
                {
                    ProgressChangedAction copy = new ProgressChangedAction(viewModel, continuation, 1);
                    copy.state = navItem;
                    copy.flag = booleanValue;
                    return copy.invokeSuspend(Unit.a);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int index = this.index;
        MviViewModel viewModel = this.viewModel;
        // Index 0 and every other index run identical code; the index is only carried over into
        // the copies.
        switch (index) {
            case 0:
                {
                    NavItem navItem = state;
                    boolean flag = this.flag;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    SharedUtils.throwIfFailure(result);
                    // This always returns Unit and never COROUTINE_SUSPENDED, so the work finishes
                    // within the call.
                    viewModel.doOnProgressChanged(navItem, flag);
                    return Unit.a;
                }
            default:
                {
                    NavItem navItem = state;
                    boolean flag = this.flag;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    SharedUtils.throwIfFailure(result);
                    viewModel.doOnProgressChanged(navItem, flag);
                    return Unit.a;
                }
        }
    }
}
