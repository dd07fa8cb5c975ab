/*
 * Shares one untracked composable lambda, created once at class load under a fixed key, wrapping
 * host index 21.
 */
package app.ui.preview;

import app.ui.compose.ComposableLambdaHost;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewLambdas {
    public static final ComposableLambda preview = ComposableLambdaKt.composableLambdaInstance(-427379535, false, new ComposableLambdaHost(21));
}
