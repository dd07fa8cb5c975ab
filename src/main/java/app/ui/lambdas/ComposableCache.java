/*
 * Four composable lambdas, each created once at class load with a fixed key and the non-tracking
 * flag. The first wraps ComposableLambdas selector 29, and the other three wrap LambdaInvoker
 * selectors 0, 1 and 2 in that order.
 */
package app.ui.lambdas;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.prayer.ComposableLambdas;

public abstract class ComposableCache {
    public static final ComposableLambda first             = ComposableLambdaKt.composableLambdaInstance(1744092383, false, new ComposableLambdas(29));
    public static final ComposableLambda second = ComposableLambdaKt.composableLambdaInstance(-861130532, false, new LambdaInvoker(0));
    public static final ComposableLambda third = ComposableLambdaKt.composableLambdaInstance(-759082176, false, new LambdaInvoker(1));
    public static final ComposableLambda fourth = ComposableLambdaKt.composableLambdaInstance(-54036814, false, new LambdaInvoker(2));
}
