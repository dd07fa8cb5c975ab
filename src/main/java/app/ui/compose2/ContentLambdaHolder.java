/*
 * Holds one untracked composable lambda, built once when the class loads, which SignInContent
 * passes to AppScaffold on each composition.
 */
package app.ui.compose2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.lambdas.LambdaInvoker;

public abstract class ContentLambdaHolder {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(727659350, false, new LambdaInvoker(18));
}
