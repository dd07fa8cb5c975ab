/*
 * Lets Compose re-run one of four reset-password composables when its restart scope is
 * invalidated. Each instance stores the state, the event callback, the caller's change flags and a
 * selector. invoke(composer, int) calls the chosen composable with those stored values.
 */
package app.auth.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import resetpassword.ResetPasswordState;

public final class ScreenWrapper implements Function2 {
    /**
     * The caller's change bitmask; invoke ORs in bit 1 and passes the result through
     * updateChangedFlags before each reuse.
     */
    public final int $changed;
    public final        int                  kind;
    public final        ResetPasswordState   state;
    public final        Function1            onEvent;

    public ScreenWrapper(ResetPasswordState state, Function1 onEvent, int changed, int label) {
        this.kind    = label;
        this.state      = state;
        this.onEvent = onEvent;
        this.$changed      = changed;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        int id = kind;
        Composer composer = (Composer) value;
        ((Integer) value2).intValue();
        // 0 picks ResetPasswordStep2, 1 picks ResetPasswordStep1, 2 picks ResetPasswordStep3, and
        // any other value picks the whole ResetPasswordContent; the first two selectors do not
        // follow step order.
        switch (id) {
            case 0:
                FlowStateFlowStateSuccess.ResetPasswordStep2(state, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 1:
                FlowStateFlowStateSuccess.ResetPasswordStep1(state, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 2:
                FlowStateFlowStateSuccess.ResetPasswordStep3(state, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                FlowStateFlowStateSuccess.ResetPasswordContent(state, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
