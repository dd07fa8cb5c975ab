/*
 * Draws the journal entry content inside a restartable Compose group. It records whether the state
 * and the action callback changed, and skips the body when both are reported unchanged and no run
 * is forced. Otherwise it reads the current Android View and gives AppScaffold two remembered slot
 * lambdas built from the state, that View and the callback. The end of the group registers a
 * restart callback holding the same arguments and the caller's flags.
 */
package app.ui.composables;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.compose.account.ScreenLambda;
import app.setname.ComposableLambdaWrapper;
import app.ui.widget.AppScaffoldKt;

import kotlin.jvm.functions.Function1;

public abstract class JournalEntryScreen2 {

    public static final void JournalEntryContent(final JournalEntryState state,
                                                  final Function1 onAction,
                                                  Composer composer, int i) {
        int i2;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1640516036);
        // State uses the bit pair masked by 6 and onAction the pair masked by 48; the composer is
        // asked only when the caller left a pair at zero.
        if ((i & 6) == 0) {
            i2 = i | (composerStartRestartGroup.changed(state) ? 4 : 2);
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composerStartRestartGroup.changedInstance(onAction) ? 32 : 16;
        }
        // Mask 19 covers bit 0 and the same bits 2 and 16: unchanged inputs give 18 and skip,
        // while a changed state gives 4|16 = 20, which masks to 16, so the body runs.
        if (composerStartRestartGroup.shouldExecute((i2 & 19) != 18, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1640516036, i2, -1, "com.lanrilio.ui.journal.entry.JournalEntryContent (JournalEntryScreen.kt:113)");
            }
            // The View is read from composition locals inside the executing branch, so a skipped
            // pass does not read it.
            View view = composerStartRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalView());
            AppScaffoldKt.AppScaffold(null, 0L, false, false, false,
                    ComposableLambdaKt.rememberComposableLambda(466605557, true, new androidx.compose.foundation.contextmenu.i(state, view, onAction, 6), composerStartRestartGroup, 54),
                    ComposableLambdaKt.rememberComposableLambda(941257926, true, new ScreenLambda(state, onAction, 1), composerStartRestartGroup, 54),
                    composerStartRestartGroup, 1769472, 31);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new ComposableLambdaWrapper(state, onAction, i, 25));
        }
    }
}
