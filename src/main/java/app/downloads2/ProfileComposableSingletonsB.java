/*
 * Builds four untracked composable lambdas once, at class load, each with its own fixed key; three
 * wrap ComposableLambdas with arguments 4 to 6, and profileLambdaB wraps ComposeLambda with
 * argument 22 instead.
 */
package app.downloads2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.composition.lambdas.ComposeLambda;
import app.ui.composables.ComposableLambdas;

public abstract class ProfileComposableSingletonsB {

    public static final ComposableLambda profileLambdaA = ComposableLambdaKt.composableLambdaInstance(823868826, false, new ComposableLambdas(4));

    /**
     * Uses a different wrapper type from the other three fields, so its body comes from
     * ComposeLambda.
     */
    public static final ComposableLambda profileLambdaB = ComposableLambdaKt.composableLambdaInstance(1264785067, false, new ComposeLambda(22));

    public static final ComposableLambda profileLambdaC = ComposableLambdaKt.composableLambdaInstance(23058283, false, new ComposableLambdas(5));

    public static final ComposableLambda profileLambdaD = ComposableLambdaKt.composableLambdaInstance(-481774340, false, new ComposableLambdas(6));
}
