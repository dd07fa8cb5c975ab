/*
 * Holds one shared composable lambda, created once at class load with a fixed key and the
 * non-tracking flag, that wraps ComposableLambdas with selector 28.
 */
package app.auth.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.prayer.ComposableLambdas;

public abstract class ScreenLambdas {
    public static final ComposableLambda screenLambda = ComposableLambdaKt.composableLambdaInstance(-174687039, false, new ComposableLambdas(28));
}
