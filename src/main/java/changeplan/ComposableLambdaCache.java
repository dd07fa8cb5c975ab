/*
 * Creates one untracked composable lambda at class load, keyed by a fixed integer, and shares it
 * as content; ComposableLambdas(27) supplies its body.
 */
package changeplan;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.composables.ComposableLambdas;

public abstract class ComposableLambdaCache {
    public static final ComposableLambda content =
            ComposableLambdaKt.composableLambdaInstance(
                    76327145,
                    false,
                    new ComposableLambdas(27)   // lambda wrapper class
            );
}
