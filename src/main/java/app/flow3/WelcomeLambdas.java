/*
 * Holds two composable lambda singletons, created once when the class loads. Each has its own
 * fixed integer key and wraps an invoker chosen by a kind number.
 */
package app.flow3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.composition.lambdas.ComposeLambda;

import app.ui.lambdas.LambdaInvoker;

public abstract class WelcomeLambdas {
    /**
     * Both instances pass false as the tracked argument of composableLambdaInstance.
     */
    public static final ComposableLambda welcomeLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    1512434849, false, new LambdaInvoker(7));
    public static final ComposableLambda tutorialLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -3260986, false, new ComposeLambda(14));
}
