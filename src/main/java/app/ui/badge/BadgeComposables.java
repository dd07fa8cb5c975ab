/*
 * Holds five composable lambda singletons, created once at class load with the tracked flag false,
 * each with its own fixed integer key. Three wrap ComposableLambdas instances of kinds 13, 14 and
 * 15. Two wrap ComposeLambda instances of kinds 2 and 3.
 */
package app.ui.badge;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.composition.lambdas.ComposeLambda;

import app.prayer.ComposableLambdas;

public abstract class BadgeComposables {
	public static final ComposableLambda badgeIconLambda = ComposableLambdaKt.composableLambdaInstance(-623336993,false,new ComposableLambdas(13));

	public static final ComposableLambda articleBadgeLambda = ComposableLambdaKt.composableLambdaInstance(727100525,false,new ComposeLambda(2));

	public static final ComposableLambda badgeTextLambda = ComposableLambdaKt.composableLambdaInstance(-1184632408,false,new ComposeLambda(3));

	public static final ComposableLambda badgeDotLambda = ComposableLambdaKt.composableLambdaInstance(-1422856197,false,new ComposableLambdas(14));

	public static final ComposableLambda badgeEmptyLambda = ComposableLambdaKt.composableLambdaInstance(293169432,false,new ComposableLambdas(15));
}
