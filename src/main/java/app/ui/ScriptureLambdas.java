/*
 * Holds one composable lambda singleton, created at class initialization with tracking off,
 * wrapping a ComposableLambdaHost built with 17.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ComposableLambdaHost;

public abstract class ScriptureLambdas {
    public static final ComposableLambda scriptureLambda = ComposableLambdaKt.composableLambdaInstance(-673519850, false,
            new ComposableLambdaHost(17));
}
