/*
 * Holds the arguments of a change-plan composable call so it can be run again with a new Composer:
 * kind 0 calls ChangePlanContent, and any other kind calls ChangePlanContentContainer, both with
 * the same four captured values.
 */
package changeplan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import journey.model.JourneyModule;

import app.plan.ChangePlanOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final int kind;
    public final ChangePlanOptions model;
    public final JourneyModule state;
    public final boolean enabled;
    public final Function1 onClick;
    public final int changedFlags;

    /**
     * kind comes last in the parameter list but picks the target; model, state, enabled and
     * onClick are passed on in that order.
     */
    public ComposableInvoker(ChangePlanOptions model, JourneyModule state, boolean enabled, Function1 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.model = model;
        this.state = state;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (kind) {
            case 0:
                Composer composerObj2 = (Composer) composer;
                ((Integer) flags).intValue();
                // ORing with 1 sets the force bit before the mask goes to updateChangedFlags; the
                // second argument is only cast to Integer and unboxed, which throws for anything
                // else.
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ChangePlanContentKt.ChangePlanContent(model, state, enabled, onClick, composerObj2, updatedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composerObj = (Composer) composer;
                ((Integer) flags).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ChangePlanContentKt.ChangePlanContentContainer(model, state, enabled, onClick, composerObj, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
