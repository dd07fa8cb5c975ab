/*
 * Holds one composable lambda singleton, built once at class initialisation from ComposableLambdas
 * variant 22 and left untracked.
 */
package garnovio;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.composables.ComposableLambdas;

public abstract class GarbeRioDescriptionLambdas {

    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(302192450, false, new ComposableLambdas(22));
}
