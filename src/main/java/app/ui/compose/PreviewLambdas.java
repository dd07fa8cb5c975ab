/*
 * Holds three composable lambdas created once when the class loads and shared by every caller.
 * Each has a fixed int key and tracking turned off.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.di.DefinitionFactory;

public abstract class PreviewLambdas {
    public static final ComposableLambda previewLambda1 = ComposableLambdaKt.composableLambdaInstance(1328885870, false, new DefinitionFactory(5));
    public static final ComposableLambda previewLambda2 = ComposableLambdaKt.composableLambdaInstance(-848361496, false, new ComposableLambdaHost(0));
    public static final ComposableLambda previewLambda3 = ComposableLambdaKt.composableLambdaInstance(862744332, false, new ComposableLambdaHost(1));
}
