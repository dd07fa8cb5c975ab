/*
 * Draws the screen shown after account deletion is confirmed. It calls AppScaffold with a single
 * remembered content slot built from ScreenSlotContent(5, onGoHome), where onGoHome is the only
 * argument tracked for changes. If onGoHome is unchanged and nothing forces a redraw, the body is
 * skipped. Afterwards the composer gets a k_2 object built from $changed and onGoHome as the
 * restart callback.
 */
package app.compose.account;

import androidx.activity.compose.k_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.widget.AppScaffoldKt;
import ui.lesson.completed.ScreenSlotContent;

import kotlin.jvm.functions.Function0;

public abstract class DeleteAccountConfirmedScreen2 {
    public static final void DeleteAccountConfirmedContent(Function0 onGoHome, Composer $composer, int $changed) {
        $composer = $composer.startRestartGroup(-644651432);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= $composer.changedInstance(onGoHome) ? 4 : 2;
        }
        // Mask 3 holds the force bit and the low bit of onGoHome's slot. Only the value 2, meaning
        // unchanged and not forced, skips the body.
        if ($composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-644651432, $dirty, -1, "com.lanrilio.ui.profile.delete_account.DeleteAccountConfirmedContent (DeleteAccountConfirmedScreen.kt:81)");
            }
            AppScaffoldKt.AppScaffold(null, 0L, false, false, false, null, ComposableLambdaKt.rememberComposableLambda(-1661923954, true, new ScreenSlotContent(5, onGoHome), $composer, 54), $composer, 1572864, 63);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Registered only when the composer returns a scope, so a screen whose body reads no
            // restartable state gets no callback.
            endRestartGroup.updateScope(new k_2($changed, 8, onGoHome));
        }
    }
}
