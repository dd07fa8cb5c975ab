/*
 * Holds three composable lambdas built once when the class loads and shared as static singletons,
 * so every use sees the same instances.
 */
package app.narrator;

import app.ui.compose.ComposableLambdaHost;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda PreviewPrimary;
    public static final ComposableLambda PreviewSecondary;
    public static final ComposableLambda PreviewTertiary;

    static {
        // Each instance gets its own fixed integer key, is created untracked, and wraps a host
        // chosen by an index argument; the third uses a different host type from the first two.
        PreviewPrimary = ComposableLambdaKt.composableLambdaInstance(-2071334209, false, new ComposableLambdaHost(19));
        PreviewSecondary = ComposableLambdaKt.composableLambdaInstance(-1423106752, false, new ComposableLambdaHost(20));
        PreviewTertiary = ComposableLambdaKt.composableLambdaInstance(558828113, false, new androidx.compose.ui.tooling.a_2(29));
    }
}
