/*
 * Zero-argument function over a ScrollState whose result depends on $ro$kind. Kind 0 yields a
 * Boolean telling whether the content is scrollable and scrolled to its end. Any other kind yields
 * the current maximum scroll value.
 */
package app.articles.details;

import androidx.compose.foundation.ScrollState;

import kotlin.jvm.functions.Function0;

public final class ScrollStateProbe implements Function0 {
  public final int $ro$kind;

  public final ScrollState $scrollState;

  public ScrollStateProbe(ScrollState $scrollState, int $kind) {
	this.$ro$kind = $kind;
	this.$scrollState = $scrollState;
  }

  @Override
  public final Object invoke() {
	int maxValue;
	switch ($ro$kind) {
		case 0: {
			// With a maximum of 500 and a value of 500 this gives true; with a maximum of 0 it
			// gives false even at value 0.
			final ScrollState $scrollState = this.$scrollState;
			// At bottom: scrollable and scrolled to the end
			return $scrollState.getMaxValue() > 0 && $scrollState.getValue() >= $scrollState.getMaxValue();
		}
		case 1:
			maxValue = this.$scrollState.getMaxValue();
			break;
		default:
			maxValue = this.$scrollState.getMaxValue();
			break;
		}
	// The int is boxed because invoke returns Object.
	return maxValue;
  }
}
