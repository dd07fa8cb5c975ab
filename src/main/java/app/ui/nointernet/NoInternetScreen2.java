/*
 * Draws the no-internet content in a restartable Compose group. It skips the body when the retry
 * callback is reported unchanged and nothing forces a run. Otherwise it passes AppScaffold a null
 * first slot and one remembered lambda built around onRetry. Closing the group registers a restart
 * callback with the original flags and callback.
 */
package app.ui.nointernet;

import androidx.activity.compose.k_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.widget.AppScaffoldKt;
import ui.lesson.completed.ScreenSlotContent;

import kotlin.jvm.functions.Function0;

public abstract class NoInternetScreen2 {

    public static final void NoInternetContent(final Function0 onRetry, Composer composer, int i) {
        int i2;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1028378430);
        if ((i & 6) == 0) {
            i2 = i | (composerStartRestartGroup.changedInstance(onRetry) ? 4 : 2);
        } else {
            i2 = i;
        }
        // With only one parameter, mask 3 checks bit 0 and the same bit: an unchanged onRetry with
        // caller flags 0 gives 2 and skips, while a new instance gives 4 and runs.
        if (composerStartRestartGroup.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1028378430, i2, -1, "com.lanrilio.ui.main.no_internet.NoInternetContent (NoInternetScreen.kt:44)");
            }
            AppScaffoldKt.AppScaffold(null, 0L, false, false, false, null,
                    ComposableLambdaKt.rememberComposableLambda(-1404487048, true, new ScreenSlotContent(6, onRetry), composerStartRestartGroup, 54),
                    composerStartRestartGroup, 1572864, 63);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The restart callback gets the caller's original flags, not the computed ones.
            scopeUpdateScopeEndRestartGroup.updateScope(new k_2(i, 9, onRetry));
        }
    }
}
