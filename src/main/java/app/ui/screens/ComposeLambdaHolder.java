/*
 * Holds one untracked ComposableLambda, created at class load, whose body is LambdaInvoker variant
 * 13 and which all callers share.
 */
package app.ui.screens;

import app.ui.lambdas.LambdaInvoker;

public abstract class ComposeLambdaHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda content =
            androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
                    -1407638063,
                    /* tracked */ false,
                    new LambdaInvoker(13));
}
