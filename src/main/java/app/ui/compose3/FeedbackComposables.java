/*
 * Builds three composable lambda singletons once, at class initialisation. Each wraps a lambda
 * class chosen by a variant number. The first integer is the key Compose uses to identify that
 * lambda, and false marks it as untracked.
 */
package app.ui.compose3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.composables.ComposableLambdas;
import app.ui.lambdas2.ComposableLambda2;

public abstract class FeedbackComposables {

    public static final ComposableLambda headerContent = ComposableLambdaKt.composableLambdaInstance(-932520923, false, new ComposableLambdas(23));
    public static final ComposableLambda footerContent = ComposableLambdaKt.composableLambdaInstance(-219250431, false, new ComposableLambdas(24));
    public static final ComposableLambda bodyContent  = ComposableLambdaKt.composableLambdaInstance(291660607, false, new ComposableLambda2(4));
}
