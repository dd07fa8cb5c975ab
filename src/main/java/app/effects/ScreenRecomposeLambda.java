/*
 * Restart lambda for ErrorStateContent: it captures the access state, error type, source id, four
 * callbacks, title and changed flags, and invoke replays that call on the given Composer in the
 * captured order.
 */
package app.effects;

import app.experiments.PremiumListeningAccess;
import app.journey.ErrorType;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenRecomposeLambda implements Function2 {

    public final PremiumListeningAccess state;

    public final int sourceId;

    public final Function0 onDismiss;

    public final Function0 onConfirm;

    public final Function0 onCancel;

    public final Function0 onRetry;

    public final String title;

    /**
     * Changed flags of the original call, not the value passed to invoke.
     */
    public final int changed;

    public final ErrorType uiState;

    /**
     * uiState is the second constructor argument although its field is declared last.
     */
    public ScreenRecomposeLambda(
            PremiumListeningAccess state,
            ErrorType uiState,
            int sourceId,
            Function0 onDismiss,
            Function0 onConfirm,
            Function0 onCancel,
            Function0 onRetry,
            String title,
            int changed) {
        this.state = state;
        this.uiState = uiState;
        this.sourceId = sourceId;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.title = title;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Number) o2).intValue();
        // The incoming o2 is unboxed and dropped; the captured flags with bit 0 set, e.g. 16
        // becoming 17, are converted and forwarded.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ErrorStateContentKt.ErrorStateContent(this.state, this.uiState, this.sourceId, this.onDismiss, this.onConfirm, this.onCancel, this.onRetry, this.title, composer, $changed);
        return Unit.INSTANCE;
    }
}
