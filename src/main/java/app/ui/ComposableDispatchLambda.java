/*
 * Restarts one of nine composables that share the parameters (changed flags, composer, modifier,
 * click callback) when their recompose scope is invalidated. The variant chosen at construction
 * picks the target: 0 and 1 are the scripture forward and backward buttons, 2 to 4 are audio
 * premium screens, and 5 to 7 are prayer detail pieces. Any other value draws AmenOverlay. invoke
 * ignores its int argument and always forces the restarted call.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.prayer.PrayerDetailsScreen;
import app.narrator.AudioPremiumAnnouncementContent;
import app.narrator.AudioPremiumPurchaseSuccessScreenKt;
import app.narrator.UnlockAudioListenModePopUpKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback for composables taking a modifier and a click action; {@code variant} selects which one.
 */
public final class ComposableDispatchLambda implements Function2 {
    /**
     * Selects the target composable. Values outside 0 to 7 fall through to AmenOverlay.
     */
    public final int variant;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * The changed flags of the original call, kept so the restart can rebuild them.
     */
    public final int changed;

    /**
     * Both constructors store the same four values and differ only in argument order.
     */
    public ComposableDispatchLambda(Modifier modifier, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The incoming int is only unboxed; the stored changed flags are used instead.
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        switch (this.variant) {
            case 0:
                // ORing in 1 sets the force bit, so the restarted composable runs its body even
                // when its inputs look unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ScriptureComponents.forwardButton(updateChangedFlags, composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ScriptureComponents.backwardButton(updateChangedFlags2, composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AudioPremiumAnnouncementContent.Content(updateChangedFlags3, composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            case 3:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AudioPremiumPurchaseSuccessScreenKt.PremiumPurchaseSuccessContent(updateChangedFlags4, composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            case 4:
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UnlockAudioListenModePopUpKt.UnlockAudioListenModeContent(updateChangedFlags5, composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            case 5:
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PrayerDetailsScreen.HeaderDeleteButton(updateChangedFlags6, composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            case 6:
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PrayerDetailsScreen.SwipeGuideOverlay(updateChangedFlags7, composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            case 7:
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PrayerDetailsScreen.FinishedPage(updateChangedFlags8, composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            // Catch-all: every variant not matched above, negative values included, draws
            // AmenOverlay.
            default:
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PrayerDetailsScreen.AmenOverlay(updateChangedFlags9, composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
        }
    }

    /**
     * Same four fields as the first constructor, with onClick taken first.
     */
    public ComposableDispatchLambda(Function0 onClick, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }
}
