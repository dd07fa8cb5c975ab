/*
 * Holds one composable lambda singleton, built once at class initialisation from ComposableLambda2
 * variant 3 and left untracked.
 */
package app.ui.state;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.lambdas2.ComposableLambda2;

public abstract class ComposableCacheHolder {

    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(2122896174, false, new ComposableLambda2(3));
}
