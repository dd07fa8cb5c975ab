/*
 * Handles one-shot UI effects inside a coroutine. Each effect either navigates with the
 * NavController, shows an error message through FeedbackStore, or triggers haptic feedback on the
 * View. invoke builds a fresh copy through create, which stores the effect in the effect field,
 * and then runs invokeSuspend on that copy; the instance that received invoke is never run itself.
 * The variant picks which family of effects is expected, sign-in effects or screen model effects.
 * The handler never suspends, so each effect is fully handled before invoke returns.
 */
package app.ui.compose2;

import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

import feedback.FeedbackStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


import screenmodel.ErrorEffect;
import screenmodel.HapticEffect;
import screenmodel.NavigateEffect;
import screenmodel.ScreenEffect;

import signinmodel.HapticFeedback2;
import app.ui.haptics.HapticFeedbackBase;
import app.ui.haptics.NavigateToDestination;
import signinmodel.ShowErrorToast;

public final class HapticEventHandler extends SuspendLambda implements Function2 {
    /**
     * Set only on copies made by create and read once by invokeSuspend; it is null on the instance
     * first constructed.
     */
    public Object effect;
    // 0 handles sign-in effects, any other value the screen model effects.
    public final int variant;
    public final NavController navController;
    public final View view;

    public HapticEventHandler(NavController navController, View view, Continuation completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.navController = navController;
        this.view = view;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // A copy gets variant 0 when this one is 0 and variant 1 otherwise, so the copy runs the
        // same branch as its source.
        switch (this.variant) {
            case 0:
                {
                    HapticEventHandler hapticEventHandler = new HapticEventHandler(this.navController, this.view, completion, 0);
                    hapticEventHandler.effect = obj;
                    return hapticEventHandler;
                }
            default:
                {
                    HapticEventHandler hapticEventHandler = new HapticEventHandler(this.navController, this.view, completion, 1);
                    hapticEventHandler.effect = obj;
                    return hapticEventHandler;
                }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts make a wrong effect type fail at once with ClassCastException before any
        // handling starts.
        switch (this.variant) {
            case 0:
                return ((HapticEventHandler) create((HapticFeedbackBase) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((HapticEventHandler) create((ScreenEffect) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0:
                {
                    HapticFeedbackBase hapticFeedbackBase = (HapticFeedbackBase) this.effect;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    k0.g.u(result);
                    // The branches check the effect type in order: navigation, then error message,
                    // then haptic.
                    if (hapticFeedbackBase instanceof NavigateToDestination) {
                        ((NavigateToDestination) hapticFeedbackBase).destination.navigate(this.navController);
                    } else if (hapticFeedbackBase instanceof ShowErrorToast) {
                        MutableState state = FeedbackStore.state;
                        FeedbackStore.showError(((ShowErrorToast) hapticFeedbackBase).message);
                    } else {
                        // Only these three subtypes are handled, and any other subtype ends in
                        // NoWhenBranchMatchedException rather than being ignored.
                        if (!(hapticFeedbackBase instanceof HapticFeedback2)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        // The feedback constant comes from the effect itself, so each sign-in
                        // effect can choose its own feedback.
                        this.view.performHapticFeedback(((HapticFeedback2) hapticFeedbackBase).value);
                    }
                    // No suspension point is reached, so Unit is returned on the first call and
                    // the coroutine completes at once.
                    return Unit.INSTANCE;
                }
            default:
                {
                    ScreenEffect screenEffect = (ScreenEffect) this.effect;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    k0.g.u(result);
                    // Screen model effects use the same order and rules as the sign-in branch
                    // above.
                    if (screenEffect instanceof NavigateEffect) {
                        ((NavigateEffect) screenEffect).destination.navigate(this.navController);
                    } else if (screenEffect instanceof ErrorEffect) {
                        MutableState state = FeedbackStore.state;
                        FeedbackStore.showError(((ErrorEffect) screenEffect).message);
                    } else {
                        if (!(screenEffect instanceof HapticEffect)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        // Unlike the sign-in branch, HapticEffect carries no value here and always
                        // uses this fixed constant.
                        this.view.performHapticFeedback(17);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
