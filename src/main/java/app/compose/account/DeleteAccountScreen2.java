/*
 * Draws the delete-account screen in Compose. It tracks changes in retryVisible, onRetry and
 * onHome and skips the body only when all three are unchanged. The body calls AppScaffold with a
 * shared static slot and a remembered slot built from both callbacks. On restart,
 * ErrorContentUpdater kind 1 calls this method again.
 */
package app.compose.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.error.ErrorContentUpdater;
import app.ui.widget.AppScaffoldKt;

import kotlin.jvm.functions.Function0;

public abstract class DeleteAccountScreen2 {
    public static final void DeleteAccountContent(boolean retryVisible, Function0 onRetry, Function0 onHome, Composer $composer, int $changed) {
        $composer = $composer.startRestartGroup(764081184);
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
        // 0x93 masks all three parameter slots plus the force bit. 146 means all three are
        // unchanged and nothing is forced. For example, a new onHome sets 256, so the masked value
        // becomes 274 and the body runs.
        if ($composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(764081184, $dirty, -1, "com.lanrilio.ui.profile.delete_account.DeleteAccountContent (DeleteAccountScreen.kt:75)");
            }
            // Shifting $dirty left by 9 moves retryVisible's change bits from slot 1 into
            // AppScaffold's slot 4, which receives retryVisible. The default mask 23 leaves that
            // parameter's bit clear, so the passed value is used.
            AppScaffoldKt.AppScaffold(null, 0L, false, retryVisible, false, DeleteAccountLambdas.DeleteAccountLambda, ComposableLambdaKt.rememberComposableLambda(-253191338, true, new ComposableHost(onRetry, onHome, 0), $composer, 54), $composer, $dirty << 9 & 0x1c00 | 0x1b0000, 23);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ErrorContentUpdater(retryVisible, onRetry, onHome, $changed, 1));
        }
    }
}
