/*
 * Holds one composable lambda, built once at class load with a fixed key, which
 * ChangeFullNameContent passes to AppScaffold.
 */
package app.profile.changename;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.lambdas.LambdaInvoker;

public abstract class ChangeFullNameLambdas {
   public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(1032968490, false,
         new LambdaInvoker(15));
}
