/*
 * Restart lambda that re-invokes one of two preview composables with the captured modifier, state,
 * flag and callback. Kind 0 calls the ConnectGodScreenKt preview, and any other value calls the
 * ConnectScreenComposables one. The saved change flags are replayed on each call.
 */
package ui.onboarding.connect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.onboarding.connect.state.ConnectGod;

public final class ContentWithModifier implements Function2 {

    /** Selects which composable is re-invoked on recomposition. */
    public final int kind;
    public final Function1 $onSkip;
    public final ConnectGod $state;
    public final Modifier $modifier;
    public final boolean $receiveLatestStatus;
    public final int $$changed;

    /**
     * Parameter names differ from the fields they fill: $option goes to $state, $enabled to
     * $receiveLatestStatus, and $onChange to $onSkip.
     */
    public ContentWithModifier(Modifier $modifier, ConnectGod $option, boolean $enabled, Function1 $onChange, int $$changed, int kind) {
        this.kind = kind;
        this.$modifier = $modifier;
        this.$state = $option;
        this.$receiveLatestStatus = $enabled;
        this.$onSkip = $onChange;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The runtime's bits in p2 are only cast, never used; the stored $$changed is replayed
        // instead.
        int $parentChanged2 = (Integer) p2;
        switch (this.kind) {
            case 0:
                // OR-ing in bit 0 forces the callee to execute instead of skipping, and
                // updateChangedFlags prepares the saved bits for reuse.
                ConnectGodScreenKt.ContentWithComposablePreview(this.$modifier, this.$state, this.$receiveLatestStatus, this.$onSkip, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;

            default:
                // Receives exactly the same arguments as the kind 0 branch; only the target
                // composable differs.
                ConnectScreenComposables.ContentWithComposablePreview2(this.$modifier, this.$state, this.$receiveLatestStatus, this.$onSkip, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
