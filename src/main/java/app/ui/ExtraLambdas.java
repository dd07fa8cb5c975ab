/*
 * Holds one composable lambda singleton, created once at class initialization with tracking off,
 * wrapping the a_2 instance built with 28.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ExtraLambdas {
    public static final ComposableLambda extraLambda = ComposableLambdaKt.composableLambdaInstance(9435165, false,
            new androidx.compose.ui.tooling.a_2(28));
}
