/*
 * Creates two composable lambdas once, at class load, and shares them through static fields; each
 * wraps a ComposableLambda2 body chosen by its integer argument.
 */
package app.ui.util;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.lambdas2.ComposableLambda2;

public abstract class ComposableLambdaHolder {
    /**
     * The fixed integer key identifies the lambda's group, and false creates it untracked.
     */
    public static final ComposableLambda lambdaFirst =
            ComposableLambdaKt.composableLambdaInstance(
                    -2133814375,
                    false,
                    new ComposableLambda2(6)
            );

    public static final ComposableLambda lambdaSecond =
            ComposableLambdaKt.composableLambdaInstance(
                    1818269112,
                    false,
                    new ComposableLambda2(7)
            );
}
