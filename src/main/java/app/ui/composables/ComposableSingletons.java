/*
 * Creates one untracked composable lambda at class load, wrapping ComposableLambdas with argument
 * 0, and every reader shares it.
 */
package app.ui.composables;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    public static final ComposableLambda journalEntryLambda = ComposableLambdaKt.composableLambdaInstance(-1997521281, false, new ComposableLambdas(0));
}
