/*
 * Holds a single composable lambda, created once when the class loads, with a fixed key and the
 * non-tracking flag.
 */
package app.ui.text;

import androidx.compose.foundation.text.selection.k_2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TextLambdas {
    public static final ComposableLambda textLambda = ComposableLambdaKt.composableLambdaInstance(-748932583, false, new k_2(3));
}
