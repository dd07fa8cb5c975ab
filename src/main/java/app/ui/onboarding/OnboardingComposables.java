/*
 * Holds composable lambda objects that are created once, when the class first loads, and then
 * shared by every caller. Each is built by ComposableLambdaKt.composableLambdaInstance from a
 * fixed integer key, false for the tracked flag, and a body object. Seven of them wrap a
 * LambdaInvoker built with 20 through 26, and lambdaOnboardingPage wraps a ComposeLambda built
 * with 20.
 */
package app.ui.onboarding;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.composition.lambdas.ComposeLambda;
import app.ui.lambdas.LambdaInvoker;

public abstract class OnboardingComposables {
    /**
     * The first argument is the key Compose attaches to this lambda. It is a constant rather than
     * computed, so it stays the same across runs.
     */
    public static final ComposableLambda lambdaOnboardingIntro = ComposableLambdaKt.composableLambdaInstance(2132366303, false, new LambdaInvoker(20));

    public static final ComposableLambda lambdaOnboardingPage = ComposableLambdaKt.composableLambdaInstance(-1126817294, false, new ComposeLambda(20));

    public static final ComposableLambda lambdaOnboardingSkip = ComposableLambdaKt.composableLambdaInstance(-1819187005, false, new LambdaInvoker(21));

    public static final ComposableLambda lambdaOnboardingNext = ComposableLambdaKt.composableLambdaInstance(1379022693, false, new LambdaInvoker(22));

    public static final ComposableLambda lambdaOnboardingDone = ComposableLambdaKt.composableLambdaInstance(-390116036, false, new LambdaInvoker(23));

    public static final ComposableLambda lambdaOnboardingHint = ComposableLambdaKt.composableLambdaInstance(-1037537459, false, new LambdaInvoker(24));

    public static final ComposableLambda lambdaOnboardingTour = ComposableLambdaKt.composableLambdaInstance(-1324966710, false, new LambdaInvoker(25));

    public static final ComposableLambda lambdaOnboardingFooter = ComposableLambdaKt.composableLambdaInstance(1828929524, false, new LambdaInvoker(26));
}
