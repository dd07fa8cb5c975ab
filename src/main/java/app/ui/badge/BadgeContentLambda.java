/*
 * Function2 taking a Composer that calls back into an explore-screen composable with the captured
 * state, article navigation callback and change flags. $ro$kind 0 calls ExploreContentLoaded, and
 * any other value calls ExploreContent. Both forward $changed with bit 0 set through
 * updateChangedFlags. The Integer argument is unboxed and otherwise unused.
 */
package app.ui.badge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BadgeContentLambda implements Function2 {
	public final int $ro$kind;

	public final ExploreState $state;

	public final Function1 $onNavigateArticle;

	public final int $changed;

	public BadgeContentLambda(ExploreState $state, 
			Function1 $onNavigateArticle, 
			int $changed, int $kind) {
	  $ro$kind = $kind;
	  this.$state = $state;
	  this.$onNavigateArticle = $onNavigateArticle;
	  this.$changed = $changed;
	}

	@Override
	public final Object invoke( Object p1,  Object p11) {
	  final Composer $composer = (Composer)p1;
	  ((Integer)p11).intValue();
	  switch ($ro$kind) {
		case 0: {
		  ExploreScreenKt.ExploreContentLoaded($state,$onNavigateArticle,$composer,RecomposeScopeImplKt.updateChangedFlags($changed | 1));
		  return Unit.INSTANCE;
		}
		default: {
		  ExploreScreenKt.ExploreContent($state,$onNavigateArticle,$composer,RecomposeScopeImplKt.updateChangedFlags($changed | 1));
		  return Unit.INSTANCE;
		} }
	}
}
