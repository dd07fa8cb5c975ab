/*
 * Holds a text, an icon resource id, a modifier and changed flags from one composable call, and
 * invoke replays that call with the same arguments on the given Composer. The three target
 * composables share the signature (text, icon id, modifier, composer, changed), which is what lets
 * one class serve a journey header row, a subscription benefit line and an article chip.
 */
package app.effects;

import app.articles.details.ArticleScreenKt;
import app.payment.expired.PaymentV3ExpiredScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recompose lambda shared by three composables; `kind` selects which one is restarted.
public final class ComposableDispatchLambda implements Function2 {

    public final String text;

    /**
     * Passed unchanged to whichever composable kind selects.
     */
    public final int iconResId;

    public final Modifier modifier;

    public final int changedFlags;

    public ComposableDispatchLambda(String text, int iconResId, Modifier modifier,
                                    int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.iconResId = iconResId;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * 0 selects headerItemRow, 1 SubscriptionBenefit and any other value articleChip, so an
     * unexpected kind falls through to the article chip.
     */
    public final int kind;

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0 -> {
                Composer it = (Composer) composer;
                ((Number) changed).intValue();
                // Forcing bit 0, e.g. 2 becoming 3, makes the restarted call run rather than skip.
                int updateMask = changedFlags | 1;
                int $changed = RecomposeScopeImplKt.updateChangedFlags(updateMask);
                JourneyListContentKt.headerItemRow(text, iconResId, modifier, it, $changed);
                return Unit.INSTANCE;
            }
            case 1 -> {
                Composer it = (Composer) composer;
                ((Number) changed).intValue();
                int updateMask = changedFlags | 1;
                int $changed = RecomposeScopeImplKt.updateChangedFlags(updateMask);
                PaymentV3ExpiredScreenKt.SubscriptionBenefit(text, iconResId, modifier, it, $changed);
                return Unit.INSTANCE;
            }
            default -> {
                Composer it = (Composer) composer;
                ((Number) changed).intValue();
                int updateMask = changedFlags | 1;
                int $changed = RecomposeScopeImplKt.updateChangedFlags(updateMask);
                ArticleScreenKt.articleChip(text, iconResId, modifier, it, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}
