/*
 * Holds one composable lambda singleton, created when the class loads under a fixed key, that runs
 * a ComposeLambda built with kind 13.
 */
package highlights.actions;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.composition.lambdas.ComposeLambda;

public abstract class NavigationLambdaHolder {
    public static final ComposableLambda navigationLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -1682129938, false, new ComposeLambda(13));
}
