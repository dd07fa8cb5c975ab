/*
 * Builds three untracked composable lambdas once, when the class loads, each wrapping a
 * ComposableLambdas instance with its own argument, 1 to 3, and its own fixed key, so every reader
 * gets the same shared instance.
 */
package app.downloads2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.composables.ComposableLambdas;

public abstract class ProfileComposableSingletons {

    public static final ComposableLambda downloadsLambdaA = ComposableLambdaKt.composableLambdaInstance(-632604754, false, new ComposableLambdas(1));

    public static final ComposableLambda downloadsLambdaB = ComposableLambdaKt.composableLambdaInstance(-1836629821, false, new ComposableLambdas(2));

    public static final ComposableLambda downloadsLambdaC = ComposableLambdaKt.composableLambdaInstance(842679894, false, new ComposableLambdas(3));
}
