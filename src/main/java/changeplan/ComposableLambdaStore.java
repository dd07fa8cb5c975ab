/*
 * Builds two untracked composable lambdas once at class load and shares them statically;
 * contentA's body comes from ComposableLambdas(28), and contentB's from ComposableLambda2(8).
 */
package changeplan;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.composables.ComposableLambdas;
import app.ui.lambdas2.ComposableLambda2;

public abstract class ComposableLambdaStore {
    /**
     * Distinct fixed keys keep the two lambdas apart.
     */
    public static final ComposableLambda contentA =
            ComposableLambdaKt.composableLambdaInstance(
                    -90046030,
                    false,
                    new ComposableLambdas(28)
            );

    public static final ComposableLambda contentB =
            ComposableLambdaKt.composableLambdaInstance(
                    1297181547,
                    false,
                    new ComposableLambda2(8)
            );
}
