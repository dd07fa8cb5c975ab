/*
 * Builds three shared composable lambdas once, when the class initialises. Each wraps a lambda
 * object chosen by its constructor index and is created untracked, because the second argument is
 * false.
 */
package app.ui.widget;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.composables.ComposableLambdas;
import app.ui.lambdas2.ComposableLambda2;

public abstract class PreviewComposables {
    public static final ComposableLambda collapsedPreview = ComposableLambdaKt.composableLambdaInstance(-999698626,
            false, new ComposableLambda2(1));
    public static final ComposableLambda expandedPreview = ComposableLambdaKt.composableLambdaInstance(-2036709027,
            false, new ComposableLambda2(2));
    public static final ComposableLambda defaultPreview = ComposableLambdaKt.composableLambdaInstance(1402723479,
            false, new ComposableLambdas(20));
}
