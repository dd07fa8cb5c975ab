/*
 * Holds one shared composable lambda around LambdaInvoker(29), created untracked at class load and
 * passed as a fixed slot to AppScaffold on the delete-account screen.
 */
package app.compose.account;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.lambdas.LambdaInvoker;

public abstract class DeleteAccountLambdas {
    public static final ComposableLambda DeleteAccountLambda = ComposableLambdaKt.composableLambdaInstance(-749078841, false, new LambdaInvoker(29));
}
