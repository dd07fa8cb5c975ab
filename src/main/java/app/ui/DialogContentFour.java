/*
 * Restarts one of four progress bar composables with the same stored arguments. Variant 0 is the
 * quiz bar, 1 the reset password bar, 2 the change email bar, and any other value the journal
 * onboarding bar. All four receive index, modifier, composer, startColor and the flags, in that
 * order.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.auth.screens.ResetPasswordScreenKt;
import app.flow3.ChangeEmailScreenKt;
import app.ui.flow.JournalOnBoardingScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback for the progress bar composables; {@code variant} selects which one is redrawn.
 */
public final class DialogContentFour implements Function2 {
    public final int variant;
    /**
     * Passed first to the progress bar, unchanged.
     */
    public final int index;
    /**
     * Passed to the progress bar directly after the composer.
     */
    public final int startColor;
    public final Modifier modifier;
    /**
     * Not used as a colour here: invoke ORs it with 1 and passes the result as the changed flags
     * of the restarted call.
     */
    public final int normalColor;

    public DialogContentFour(int index, int startColor, Modifier modifier, int normalColor, int variant) {
        this.variant = variant;
        this.index = index;
        this.startColor = startColor;
        this.modifier = modifier;
        this.normalColor = normalColor;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        switch (this.variant) {
            case 0:
                // ORing 1 forces the restarted bar to run its body. Each branch repeats the same
                // flag handling.
                QuizActivityContentKt.QuizProgressBar(this.index, this.modifier, composer, this.startColor, RecomposeScopeImplKt.updateChangedFlags(this.normalColor | 1));
                return Unit.INSTANCE;
            case 1:
                ResetPasswordScreenKt.ProgressBar(this.index, this.modifier, composer, this.startColor, RecomposeScopeImplKt.updateChangedFlags(this.normalColor | 1));
                return Unit.INSTANCE;
            case 2:
                ChangeEmailScreenKt.ProgressBar(this.index, this.modifier, composer, this.startColor, RecomposeScopeImplKt.updateChangedFlags(this.normalColor | 1));
                return Unit.INSTANCE;
            default:
                JournalOnBoardingScreenKt.ProgressBar(this.index, this.modifier, composer, this.startColor, RecomposeScopeImplKt.updateChangedFlags(this.normalColor | 1));
                return Unit.INSTANCE;
        }
    }
}
