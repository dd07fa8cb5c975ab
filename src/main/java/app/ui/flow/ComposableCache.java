/*
 * Holds one composable lambda singleton, built once at class initialisation around k_2 variant 7
 * and left untracked.
 */
package app.ui.flow;

import androidx.compose.foundation.text.selection.k_2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableCache {

    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(1720637894, false, new k_2(7));
}
