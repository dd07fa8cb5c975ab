/*
 * Holds seven composable lambda singletons, all created once at class initialization with tracking
 * off. The first four wrap ComposableLambdaHost instances built with 11 through 14. The last three
 * wrap a_2 instances built with 17 through 19.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ComposableLambdaHost;

public abstract class PreviewLambdas {
    /**
     * Each constant has a distinct key, which the runtime uses to identify that lambda's group.
     */
    public static final ComposableLambda previewLambda1 = ComposableLambdaKt.composableLambdaInstance(-1039596314, false,
            new ComposableLambdaHost(11));
    public static final ComposableLambda previewLambda2 = ComposableLambdaKt.composableLambdaInstance(283802056, false,
            new ComposableLambdaHost(12));
    public static final ComposableLambda previewLambda3 = ComposableLambdaKt.composableLambdaInstance(1015526152, false,
            new ComposableLambdaHost(13));
    public static final ComposableLambda previewLambda4 = ComposableLambdaKt.composableLambdaInstance(1913553585, false,
            new ComposableLambdaHost(14));
    public static final ComposableLambda previewLambda5 = ComposableLambdaKt.composableLambdaInstance(215965863, false,
            new androidx.compose.ui.tooling.a_2(17));
    public static final ComposableLambda previewLambda6 = ComposableLambdaKt.composableLambdaInstance(587427570, false,
            new androidx.compose.ui.tooling.a_2(18));
    public static final ComposableLambda previewLambda7 = ComposableLambdaKt.composableLambdaInstance(1909967820, false,
            new androidx.compose.ui.tooling.a_2(19));
}
