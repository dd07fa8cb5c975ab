/*
 * Holds one composable lambda, built once at class load around LambdaInvoker selector 3;
 * WebContent passes it to AppScaffold.
 */
package app.ui.common;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.lambdas.LambdaInvoker;

public abstract class CommonLambdas {
    public static final ComposableLambda commonLambda = ComposableLambdaKt.composableLambdaInstance(459743686, false, new LambdaInvoker(3));
}
