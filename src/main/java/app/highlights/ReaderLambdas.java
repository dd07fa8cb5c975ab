/*
 * Holds four composable lambdas, header, footer, divider and empty, each created once at class
 * load with a fixed key and tracking turned off, so every use shares the same instance. Their
 * bodies are objects built with fixed integer arguments.
 */
package app.highlights;

import androidx.compose.foundation.text.selection.k_2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.composition.lambdas.ComposeLambda;
import app.prayer.ComposableLambdas;

public abstract class ReaderLambdas {
	public static final ComposableLambda header = ComposableLambdaKt.composableLambdaInstance(502752929
			, false
			, new ComposableLambdas(25)
	);
	public static final ComposableLambda footer = ComposableLambdaKt.composableLambdaInstance(68646456
			, false
			, new ComposeLambda(10)
	);
	public static final ComposableLambda divider = ComposableLambdaKt.composableLambdaInstance(-703224782
			, false
			, new k_2(2)
	);
	public static final ComposableLambda empty = ComposableLambdaKt.composableLambdaInstance(193570174
			, false
			, new ComposableLambdas(26)
	);
}
