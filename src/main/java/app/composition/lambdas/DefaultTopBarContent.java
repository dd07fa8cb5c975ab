/*
 * Composable body for a top-bar slot, called with a Composer and a boxed changed-flags Integer.
 * When the composer decides to run, it may record a trace event, then opens a replaceable group
 * whose key depends on $showBack. Only when $showBack is set does it draw a BackButton with the
 * title and title color before closing the group. Otherwise it skips to the group end. The two
 * $ro$kind branches do the same work and differ only in their group and trace keys.
 */
package app.composition.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import widget.buttons.BackButtonKt;

public final class DefaultTopBarContent implements Function2 {
	public final int $ro$kind;

	public final int $title;

	public final long $titleColor;

	public final boolean $showBack;

	public DefaultTopBarContent(int $title, int $kind, long $titleColor, boolean $showBack) {
	  $ro$kind = $kind;
	  this.$title = $title;
	  this.$titleColor = $titleColor;
	  this.$showBack = $showBack;
	}

	@Override
	public final Object invoke( Object p1,  Object p11) {
	  switch ($ro$kind) {
		case 0: {
		  final Composer $composer = (Composer)p1;
		  final int $changed = (Integer)p11;

		  // shouldExecute receives whether the low two bits of $changed differ from 2, plus bit 0;
		  // for example, $changed 6 gives (false, 0) and $changed 5 gives (true, 1).
		  if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1))  {
			if (ComposerKt.isTraceInProgress()) {
			  ComposerKt.traceEventStart(1880449300,$changed,-1,"com.lanrilio.core.ui.widget.topbar.DefaultTopBar.<anonymous> (DefaultTopBar.kt:51)");
			}
			// Each branch opens its own group key so the composer can tell the two layouts apart;
			// the single endReplaceGroup below closes whichever group was opened.
			if ($showBack) {
			  $composer.startReplaceGroup(1206696796);
			  
			  BackButtonKt.BackButton($title,null,$titleColor,$composer,0,1);
			} else
			  $composer.startReplaceGroup(1204766798);
			$composer.endReplaceGroup();
			if (ComposerKt.isTraceInProgress())
			  ComposerKt.traceEventEnd();
		  } else
			$composer.skipToGroupEnd();
		  return Unit.INSTANCE;
		}
		default: {
		  final Composer $composer = (Composer)p1;
		  final int $changed = (Integer)p11;

		  if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1))  {
			if (ComposerKt.isTraceInProgress()) {
			  ComposerKt.traceEventStart(683291818,$changed,-1,"com.lanrilio.core.ui.widget.topbar.DefaultTopBar.<anonymous> (DefaultTopBar.kt:96)");
			}
			if ($showBack) {
			  $composer.startReplaceGroup(2096576518);
			  
			  BackButtonKt.BackButton($title,null,$titleColor,$composer,0,1);
			} else
			  $composer.startReplaceGroup(2093164472);
			$composer.endReplaceGroup();
			if (ComposerKt.isTraceInProgress())
			  ComposerKt.traceEventEnd();
		  } else
			$composer.skipToGroupEnd();
		  return Unit.INSTANCE;
		} }
	}
}
