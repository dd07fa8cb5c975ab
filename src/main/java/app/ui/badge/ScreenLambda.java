/*
 * Function2 taking a Composer that calls back into one composable with a captured Modifier,
 * enabled flag and change flags. The constructor taking the Modifier first sets $ro$kind 1 and
 * leads to PrayerIllustrationImage. The constructor taking the boolean first sets 0 and leads to
 * ExploreContentLoading. Both forward $changed with bit 0 set through updateChangedFlags, and the
 * Integer argument is otherwise unused.
 */
package app.ui.badge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.player.PrayerIllustrationImageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
	public final int $ro$kind;

	public final boolean $enabled;

	public final Modifier $modifier;

	public final int $changed;

	public ScreenLambda(Modifier $modifier, boolean $enabled, int $changed) {
	  $ro$kind = 1;
	  this.$enabled = $enabled;
	  this.$modifier = $modifier;
	  this.$changed = $changed;
	}

	public ScreenLambda(boolean $enabled, Modifier $modifier, int $changed) {
	  $ro$kind = 0;
	  this.$enabled = $enabled;
	  this.$modifier = $modifier;
	  this.$changed = $changed;
	}

	@Override
	public final Object invoke( Object p1,  Object p11) {
	  final Composer $composer = (Composer)p1;
	  ((Integer)p11).getClass();
	  switch ($ro$kind) {
		case 0: {
		  ExploreScreenKt.ExploreContentLoading(RecomposeScopeImplKt.updateChangedFlags($changed | 1),$composer,$modifier,$enabled);
		  return Unit.INSTANCE;
		}
		default: {
		  PrayerIllustrationImageKt.PrayerIllustrationImage(RecomposeScopeImplKt.updateChangedFlags($changed | 1),$composer,$modifier,$enabled);
		  return Unit.INSTANCE;
		} }
	}
}
