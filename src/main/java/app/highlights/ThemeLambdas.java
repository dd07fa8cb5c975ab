/*
 * Two composable lambdas, primary and secondary, created once at class load with fixed keys and
 * tracking off; HighlightNoteContent passes primary into AppScaffold.
 */
package app.highlights;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.prayer.ComposableLambdas;

public abstract class ThemeLambdas {
	public static final ComposableLambda primary = ComposableLambdaKt.composableLambdaInstance(-755210316
			, false
			, new ComposableLambdas(23)
	);
	public static final ComposableLambda secondary = ComposableLambdaKt.composableLambdaInstance(1075630142
			, false
			, new ComposableLambdas(24)
	);
}
