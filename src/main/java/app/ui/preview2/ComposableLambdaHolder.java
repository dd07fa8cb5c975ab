/*
 * Creates one untracked composable lambda wrapping a ComposableLambda2 body at class
 * initialization, and exposes it through contentLambda so every use shares that instance.
 */
package app.ui.preview2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.lambdas2.ComposableLambda2;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda contentLambda;

    static {
        contentLambda = ComposableLambdaKt.composableLambdaInstance(1832220619, false, new ComposableLambda2(9));
    }

}
