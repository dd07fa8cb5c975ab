/*
 * Holds two shared composable lambda singletons, created once at class load with the tracked flag
 * false, each wrapping a ComposeLambda of kind 0 or 1.
 */
package app.composition.lambdas;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TopBarComposables {
	public static final ComposableLambda defaultTopBarContent = ComposableLambdaKt.composableLambdaInstance(-870115981,false,new ComposeLambda(0));

	public static final ComposableLambda defaultTopBarActionContent = ComposableLambdaKt.composableLambdaInstance(1910012937,false,new ComposeLambda(1));
}
