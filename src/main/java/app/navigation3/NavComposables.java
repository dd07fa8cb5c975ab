/*
 * Creates three composable lambdas once at class load, each under its own fixed key with tracking
 * off: back stack and dialog content from ComposeLambda made with 11 and 12, sheet content from
 * k_2 made with 4.
 */
package app.navigation3;

import androidx.compose.foundation.text.selection.k_2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.composition.lambdas.ComposeLambda;

public abstract class NavComposables {
	public static final ComposableLambda backStackContent;
	public static final ComposableLambda dialogContent;
	public static final ComposableLambda sheetContent;
	static {
		backStackContent =
				ComposableLambdaKt.composableLambdaInstance(
						684425596,  false, new ComposeLambda(11));

		dialogContent =
				ComposableLambdaKt.composableLambdaInstance(
						-1739053138,  false, new ComposeLambda(12));

		sheetContent =
				ComposableLambdaKt.composableLambdaInstance(
						-2000739422,  false, new k_2(4));
	}
}
