/*
 * Stores all arguments of one WormHorizontalPagerIndicator call so the same indicator can be drawn
 * again on a later Composer. invoke replays the call with the pager state, page, spacing,
 * modifier, colour, indicator sizes and animation spec exactly as captured. Only changedBits is
 * adjusted before the replay. The second invoke argument is cast to Integer and then discarded.
 */
package app.ui.widget;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PagerIndicatorLambda implements Function2 {
    public final PagerState pagerState;
    public final int page;
    public final long pageSpacing;
    public final Modifier modifier;
    public final long backgroundColor;
    public final float indicatorSize;
    public final float indicatorSpacing;
    public final float indicatorRadius;
    public final AnimationSpec animationSpec;
    public final int changedBits;

    public PagerIndicatorLambda(PagerState pagerState, int page, long pageSpacing, Modifier modifier,
            long backgroundColor, float indicatorSize, float indicatorSpacing, float indicatorRadius,
            AnimationSpec animationSpec, int changedBits) {
        this.pagerState = pagerState;
        this.page = page;
        this.pageSpacing = pageSpacing;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.indicatorSize = indicatorSize;
        this.indicatorSpacing = indicatorSpacing;
        this.indicatorRadius = indicatorRadius;
        this.animationSpec = animationSpec;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Bit 0 is ORed in so the replay is forced to run. For example, stored bits 4 become 5,
        // and updateChangedFlags then turns them into flags suited to a restart.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // This call takes no extra defaults mask, so changedBits is the only flag value forwarded.
        WormPagerIndicatorKt.WormHorizontalPagerIndicator(pagerState, page, this.pageSpacing, modifier,
                backgroundColor, indicatorSize, indicatorSpacing, indicatorRadius, animationSpec, composer,
                updateChangedFlags);
        return Unit.INSTANCE;
    }
}
