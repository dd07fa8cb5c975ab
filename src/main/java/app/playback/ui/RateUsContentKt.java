/*
 * Composable for the rate-us screen. It passes the settings, the composition's current Android
 * View and two action callbacks into a content lambda inside the app scaffold, and skips the body
 * when the composer reports all three inputs unchanged.
 */
package app.playback.ui;

import android.view.View;

import androidx.compose.foundation.lazy.layout.i;
import androidx.compose.foundation.t;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.content.model.AppSettings;
import app.ui.widget.AppScaffoldKt;

import kotlin.jvm.functions.Function0;

public abstract class RateUsContentKt {
    public static final void RateUsContent(final AppSettings appSettings, final Function0 onPrimaryAction, final Function0 onSecondaryAction, Composer composer, final int changed) {
        int i;
        int i2;
        int i3;
        Composer composer2;
        int i4 = changed;
        Composer composer3 = composer.startRestartGroup(669761559);
        if ((i4 & 6) == 0) {
            // Settings are compared by ordinal, so change tracking sees only which constant was
            // passed. A change sets 4 in bits 1–2, and no change sets 2.
            if (composer3.changed(appSettings.ordinal())) {
                i2 = 4;
            } else {
                i2 = 2;
            }
            i = i2 | i4;
        } else {
            i = i4;
        }
        // onPrimaryAction uses bits 4–5 with an instance comparison: 32 means changed and 16 means
        // the same.
        if ((i4 & 48) == 0) {
            if (composer3.changedInstance(onPrimaryAction)) {
                i3 = 32;
            } else {
                i3 = 16;
            }
            i |= i3;
        }
        // onSecondaryAction uses bits 7–8: 256 means changed and 128 means the same. i3 is reused
        // here only as scratch.
        if ((i4 & 384) == 0) {
            if (composer3.changedInstance(onSecondaryAction)) {
                i3 = 256;
            } else {
                i3 = 128;
            }
            i |= i3;
        }
        // Mask 147 is 128+16+2+1. All inputs unchanged gives 2|16|128 = 146, which skips. A
        // changed settings value gives 4|16|128 = 148, and 148 & 147 = 144, which runs. Bit 0 is
        // passed as the force flag.
        if (composer3.shouldExecute((i & 147) != 146, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(669761559, i, -1, "com.lanrilio.ui.rate_us.RateUsContent (RateUsScreen.kt:151)");
            }
            // The View is read only in the branch that runs the body, so a skipped recomposition
            // never consumes LocalView.
            View view = composer3.consume(AndroidCompositionLocals_androidKt.getLocalView());
            composer2 = composer3;
            AppScaffoldKt.AppScaffold(null, 0L, false, false, false, null, ComposableLambdaKt.rememberComposableLambda(-942080307, true, new i(3, appSettings, view, onPrimaryAction, onSecondaryAction), composer3, 54), composer2, 1572864, 63);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2 = composer3;
            composer2.skipToGroupEnd();
        }
        // The restart lambda t gets the original changed value, not the computed i, together with
        // the three arguments, for use when this scope recomposes.
        ScopeUpdateScope scopeUpdateScope = composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new t(changed, 14, appSettings, onPrimaryAction, onSecondaryAction));
        }
    }
}
