/*
 * Holds two ComposableLambda singletons created once when the class loads, each with its own fixed
 * key, marked untracked, and wrapping a ComposableLambdaHost built with variant 8 or 9.
 */
package app.readersettings;

import app.ui.compose.ComposableLambdaHost;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda dialogContent = ComposableLambdaKt.composableLambdaInstance(1197429413, false, new ComposableLambdaHost(8));
    public static final ComposableLambda previewContent = ComposableLambdaKt.composableLambdaInstance(1255411686, false, new ComposableLambdaHost(9));
}
