/*
 * Composable for the payment screen. It places a content lambda built from the state and event
 * callback inside the app scaffold, and skips its body when the composer reports both inputs
 * unchanged.
 */
package app.payment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ComposeInvoker;
import app.ui.widget.AppScaffoldKt;

import kotlin.jvm.functions.Function1;

public abstract class PaymentContentKt {
    public static final void PaymentContent(final PaymentV2State state, final Function1 onEvent, Composer composer, final int changed) {
        int i2;
        int i;
        int i3;
        Composer $composer;
        Composer composer2 = composer.startRestartGroup(901113276);
        // Bits 1–2 of changed describe state. When the caller left them 0, the composer is asked
        // and sets 4 if state changed or 2 if it did not.
        if ((changed & 6) == 0) {
            if (composer2.changed(state)) {
                i = 4;
            } else {
                i = 2;
            }
            i2 = i | changed;
        } else {
            i2 = changed;
        }
        // Bits 4–5 do the same for onEvent, using an instance comparison: 32 means changed and 16
        // means the same.
        if ((changed & 48) == 0) {
            if (composer2.changedInstance(onEvent)) {
                i3 = 32;
            } else {
                i3 = 16;
            }
            i2 |= i3;
        }
        // The mask 19 checks bits 1, 2 and 16. Both inputs unchanged gives 2|16 = 18, which skips.
        // A changed state gives 4|16 = 20 → 16, which runs. A changed onEvent gives 2|32 = 34 → 2,
        // which also runs. Bit 0 is passed as the force flag.
        if (composer2.shouldExecute((i2 & 19) != 18, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(901113276, i2, -1, "com.lanrilio.ui.payment.v2.PaymentContentV2 (PaymentV2Screen.kt:135)");
            }
            // Both branches assign $composer, so the restart group is closed on the same composer
            // either way.
            $composer = composer2;
            AppScaffoldKt.AppScaffold(null, 0L, false, false, false, null, ComposableLambdaKt.rememberComposableLambda(254452550, true, new CatalogState(state, onEvent, 0), composer2, 54), $composer, 1572864, 63);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer = composer2;
            $composer.skipToGroupEnd();
        }
        // Gives the scope a ComposeInvoker that holds the same state, callback and original
        // changed flags, for use when this scope recomposes.
        ScopeUpdateScope scopeUpdateScope = $composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new ComposeInvoker(state, onEvent, changed, 17));
        }
    }
}
