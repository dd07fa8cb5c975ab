/*
 * Draws the error screen with optional retry. It tracks changes in retryVisible, onRetry and
 * onHome and skips the body only when all three are unchanged and nothing forces a redraw. The
 * body gives AppScaffold one remembered content slot built from both callbacks and the retry flag,
 * with every other scaffold argument left at its default. On restart, ErrorContentUpdater kind 0
 * calls ErrorContent again with the same values.
 */
package app.compose.error;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.ComposableContentLambda;
import app.ui.widget.AppScaffoldKt;

import kotlin.jvm.functions.Function0;

public abstract class ErrorContentHolder {
    public static final void ErrorContent(boolean retryVisible, Function0 onRetry, Function0 onHome, Composer $composer, int $changed) {
        $composer = $composer.startRestartGroup(1752205685);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= $composer.changed(retryVisible) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= ($composer.changedInstance(onRetry)) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= ($composer.changedInstance(onHome)) ? 256 : 128;
        }
        // The masks match those of DeleteAccountContent. For example, retryVisible flipping adds 4
        // instead of 2, so (dirty & 0x93) no longer equals 146 and the scaffold is redrawn.
        if ($composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1752205685, $dirty, -1, "com.lanrilio.ui.main.error.ErrorContent (ErrorScreen.kt:107)");
            }
            AppScaffoldKt.AppScaffold(null, 0L, false, false, false, null, ComposableLambdaKt.rememberComposableLambda(1089076651, true, new ComposableContentLambda(onRetry, retryVisible, onHome, 2), $composer, 54), $composer, 1572864, 63);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Kind 0 ties this callback back to ErrorContent, while kind 1 would redraw the
            // delete-account screen instead.
            endRestartGroup.updateScope(new ErrorContentUpdater(retryVisible, onRetry, onHome, $changed, 0));
        }
    }
}
