/*
 * Holds six composable lambdas that are built once when the class loads, so every reader shares
 * the same instance. Each is created by composableLambdaInstance from a fixed key, with tracking
 * turned off (false) and a body object. The int passed to each body object is kept exactly as
 * given.
 */
package app.prayer;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ComposableLambdaHost;

public abstract class ComposableSingletons {
    public static final ComposableLambda contentA = ComposableLambdaKt.composableLambdaInstance(211551768, false, new ComposableLambdas(0));
    public static final ComposableLambda contentB = ComposableLambdaKt.composableLambdaInstance(-1101627465, false, new ComposableLambdaHost(22));
    public static final ComposableLambda contentC = ComposableLambdaKt.composableLambdaInstance(-614553739, false, new ComposableLambdaHost(23));
    public static final ComposableLambda contentD = ComposableLambdaKt.composableLambdaInstance(393013276, false, new ComposableLambdas(1));
    public static final ComposableLambda contentE = ComposableLambdaKt.composableLambdaInstance(-40318850, false, new ComposableLambdas(2));
    public static final ComposableLambda contentF = ComposableLambdaKt.composableLambdaInstance(13966154, false, new ComposableLambdas(3));
}
