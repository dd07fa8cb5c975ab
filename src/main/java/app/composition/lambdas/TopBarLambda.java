/*
 * Function2 taking a Composer that calls back into a top bar composable with the arguments
 * captured here. The constructor used sets $ro$kind: the title constructor gives 0 and calls
 * DefaultTopBar, while the scroll-behavior constructor gives 1 and calls ScrollingTopBar. The
 * shared $payload field carries either the String title or the TopAppBarScrollBehavior, and invoke
 * casts it back according to $ro$kind. The Integer passed to invoke is cast and otherwise ignored.
 */
package app.composition.lambdas;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopBarLambda implements Function2 {
	public final int $ro$kind;

	// Title text for the default bar, scroll behavior for the scrolling bar
	public final Object $payload;

	public final Modifier $modifier;

	public final int $rowCount;

	public final boolean $showDivider;

	public final float $elevation;

	public final TextStyle $textStyle;

	public final Function3 $onClick;

	public final long $backgroundColor;

	public final long $titleColor;

	public final long $contentColor;

	/**
	 * Only $changed goes through updateChangedFlags before forwarding; $changed1 is passed on as
	 * captured.
	 */
	public final int $changed;

	public final int $changed1;

	public TopBarLambda(Modifier $modifier, 
			int $rowCount, 
			boolean $showDivider, 
			float $elevation, 
			TextStyle $textStyle, 
			Function3 $onClick, 
			long $backgroundColor, 
			long $titleColor, 
			long $contentColor, 
			TopAppBarScrollBehavior $scrollBehavior, 
			int $changed, 
			int $changed1) {
	  // Kind 1 pairs with the ScrollingTopBar branch, which casts $payload to
	  // TopAppBarScrollBehavior, so the kind and the payload type must stay in step or the cast
	  // throws.
	  $ro$kind = 1;
	  this.$modifier = $modifier;
	  this.$payload = $scrollBehavior;
	  this.$rowCount = $rowCount;
	  this.$showDivider = $showDivider;
	  this.$textStyle = $textStyle;
	  this.$onClick = $onClick;
	  this.$elevation = $elevation;
	  this.$backgroundColor = $backgroundColor;
	  this.$titleColor = $titleColor;
	  this.$contentColor = $contentColor;
	  this.$changed = $changed;
	  this.$changed1 = $changed1;
	}

	public TopBarLambda(Modifier $modifier, 
			String $title, 
			int $rowCount, 
			boolean $showDivider, 
			TextStyle $textStyle, 
			Function3 $onClick, 
			float $elevation, 
			long $backgroundColor, 
			long $titleColor, 
			long $contentColor, 
			int $changed, 
			int $changed1) {
	  // Kind 0 pairs with the DefaultTopBar branch, which casts $payload to String.
	  $ro$kind = 0;
	  this.$modifier = $modifier;
	  this.$payload = $title;
	  this.$rowCount = $rowCount;
	  this.$showDivider = $showDivider;
	  this.$textStyle = $textStyle;
	  this.$onClick = $onClick;
	  this.$elevation = $elevation;
	  this.$backgroundColor = $backgroundColor;
	  this.$titleColor = $titleColor;
	  this.$contentColor = $contentColor;
	  this.$changed = $changed;
	  this.$changed1 = $changed1;
	}

	@Override
	public final Object invoke( Object p1,  Object p11) {
	  switch ($ro$kind) {
		case 0: {
		  final Composer $composer = (Composer)p1;
		  ((Integer)p11).getClass();
		  
		  // Bit 0 is set on $changed before updateChangedFlags, so 4 becomes 5, for example.
		  DefaultTopBarKt.DefaultTopBar($modifier,(String)$payload,$rowCount,$showDivider,$textStyle,$onClick,$elevation,$backgroundColor,$titleColor,$contentColor,$composer,RecomposeScopeImplKt.updateChangedFlags($changed | 1),$changed1);
		  return Unit.INSTANCE;
		}
		default: {
		  final Composer $composer = (Composer)p1;
		  ((Integer)p11).getClass();
		  
		  // Argument order differs from the DefaultTopBar call: elevation comes before textStyle
		  // here, and the scroll behavior sits last before the composer.
		  DefaultTopBarKt.ScrollingTopBar($modifier,$rowCount,$showDivider,$elevation,$textStyle,$onClick,$backgroundColor,$titleColor,$contentColor,(TopAppBarScrollBehavior)$payload,$composer,RecomposeScopeImplKt.updateChangedFlags($changed | 1),$changed1);
		  return Unit.INSTANCE;
		} }
	}
}
