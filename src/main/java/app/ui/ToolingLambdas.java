/*
 * Holds ten composable lambda singletons, each created once at class initialization with tracking
 * off. Two wrap ComposableLambdaHost instances built with 15 and 16. The other eight wrap a_2
 * instances built with 20 through 27. Each constant has its own key, so the runtime can tell the
 * groups apart.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ComposableLambdaHost;

public abstract class ToolingLambdas {
    /**
     * A single instance is shared by every use of this constant.
     */
    public static final ComposableLambda toolingLambda1 = ComposableLambdaKt.composableLambdaInstance(-515874700, false,
            new ComposableLambdaHost(15));
    public static final ComposableLambda toolingLambda2 = ComposableLambdaKt.composableLambdaInstance(1500223119, false,
            new androidx.compose.ui.tooling.a_2(20));
    public static final ComposableLambda toolingLambda3 = ComposableLambdaKt.composableLambdaInstance(-2113558978, false,
            new ComposableLambdaHost(16));
    public static final ComposableLambda toolingLambda4 = ComposableLambdaKt.composableLambdaInstance(-1274259656, false,
            new androidx.compose.ui.tooling.a_2(21));
    public static final ComposableLambda toolingLambda5 = ComposableLambdaKt.composableLambdaInstance(633911174, false,
            new androidx.compose.ui.tooling.a_2(22));
    public static final ComposableLambda toolingLambda6 = ComposableLambdaKt.composableLambdaInstance(1252417808, false,
            new androidx.compose.ui.tooling.a_2(23));
    public static final ComposableLambda toolingLambda7 = ComposableLambdaKt.composableLambdaInstance(674953614, false,
            new androidx.compose.ui.tooling.a_2(24));
    public static final ComposableLambda toolingLambda8 = ComposableLambdaKt.composableLambdaInstance(12440245, false,
            new androidx.compose.ui.tooling.a_2(25));
    public static final ComposableLambda toolingLambda9 = ComposableLambdaKt.composableLambdaInstance(1439950072, false,
            new androidx.compose.ui.tooling.a_2(26));
    public static final ComposableLambda toolingLambda10 = ComposableLambdaKt.composableLambdaInstance(-1449331446, false,
            new androidx.compose.ui.tooling.a_2(27));
}
