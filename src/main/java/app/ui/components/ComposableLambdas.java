/*
 * Holds two composable lambda singletons, each created once when the class loads with a fixed key
 * and tracking turned off.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.ui.lambdas2.ComposableLambda2;

public abstract class ComposableLambdas {
    /**
     * Built from app.ui.composables.ComposableLambdas with argument 25, not from this class,
     * despite the shared simple name.
     */
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(1986503790, false, new app.ui.composables.ComposableLambdas(25));
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-530113844, false, new ComposableLambda2(5));
}
