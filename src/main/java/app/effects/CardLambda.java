/*
 * Restart lambda for CollapsedLastUnlockedLessonCard: it captures the card's title, alpha, click
 * callback, modifier and changed flags, and invoke replays that call on the given Composer.
 */
package app.effects;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardLambda implements Function2 {

    public final String title;

    public final float alpha;

    public final Function0 onClick;

    public final Modifier modifier;

    public final int changedFlags;

    public CardLambda(
            String title,
            float alpha,
            Function0 onClick,
            Modifier modifier,
            int changedFlags) {
        this.title = title;
        this.alpha = alpha;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer it = (Composer) composer;
        ((Number) changed).getClass();
        // The incoming changed value above is ignored apart from a null check through getClass;
        // the captured flags with bit 0 set, e.g. 4 becoming 5, are converted and passed on.
        int updateMask = changedFlags | 1;
        int $changed = RecomposeScopeImplKt.updateChangedFlags(updateMask);
        LastUnlockedLessonCardKt.CollapsedLastUnlockedLessonCard(title, alpha, onClick, modifier, it, $changed);
        return Unit.INSTANCE;
    }
}
