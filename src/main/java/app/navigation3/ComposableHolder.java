/*
 * Builds one composable lambda when the class loads, wrapping a LambdaInvoker made with 4 under a
 * fixed key, with tracking off.
 */
package app.navigation3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.lambdas.LambdaInvoker;

public abstract class ComposableHolder {
	public static final ComposableLambda contentLambda;
	static {
		contentLambda =
				ComposableLambdaKt.composableLambdaInstance(
						671393698,  false, new LambdaInvoker(4));
	}
}
