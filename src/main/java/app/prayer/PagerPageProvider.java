/*
 * Reads a page index from the pager state each time it is invoked and returns it as a boxed
 * Integer. Kind 0 gives the settled page, which changes only after scrolling stops. Any other kind
 * gives the current page, which can change in the middle of a swipe.
 */
package app.prayer;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class PagerPageProvider implements Function0 {
    public final int kind;
    public final PagerState pagerState;

    public PagerPageProvider(PagerState pagerState, int kind) {
        this.kind = kind;
        this.pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.pagerState.getSettledPage());
            default:
                return Integer.valueOf(this.pagerState.getCurrentPage());
        }
    }
}
