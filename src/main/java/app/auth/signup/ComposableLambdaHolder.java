/*
 * Keeps one composable lambda around LambdaInvoker(28), built untracked once when the class loads,
 * so callers share it instead of rebuilding it.
 */
package app.auth.signup;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.lambdas.LambdaInvoker;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(442791065, false, new LambdaInvoker(28));
}
