/*
 * Composable for the sign-in screen. It checks whether uiState or onAction changed since the last
 * composition, and then either lays out an AppScaffold or skips the group. The scaffold gets the
 * shared ContentLambdaHolder lambda and a remembered content lambda that carries the state and the
 * action callback. Afterwards it registers a restart callback with the same arguments.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.BottomSheetContent;

import kotlin.jvm.functions.Function1;

import app.setname.ComposableLambdaWrapper;

import app.ui.haptics.SignInState;

import app.ui.widget.AppScaffoldKt;

public abstract class SignInScreenContent {
    public static final void SignInContent(final SignInState uiState, final Function1 onAction, Composer composer, final int changed) {
        int dirty;
        Composer composerImplStartRestartGroup = composer.startRestartGroup(2108744303);
        // A zero slot means the caller did not know whether the value changed, so the composer
        // compares it and writes 4 (different) or 2 (same).
        if ((changed & 6) == 0) {
            dirty = (composerImplStartRestartGroup.changed(uiState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImplStartRestartGroup.changedInstance(onAction) ? 32 : 16;
        }
        // For example, with both inputs the same, dirty is 2+16=18 and 18&19 equals 18, so the
        // body is skipped. If uiState changed, dirty is 4+16=20, 20&19 is 16, and the body runs.
        if (composerImplStartRestartGroup.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2108744303, dirty, -1, "com.lanrilio.ui.auth.sign_in.SignInContent (SignInScreen.kt:114)");
            }
            // The remembered lambda keeps its identity across recompositions and receives the
            // current uiState and onAction each time.
            AppScaffoldKt.AppScaffold(null, 0L, false, false, false, ContentLambdaHolder.contentLambda, ComposableLambdaKt.rememberComposableLambda(1732635685, true, new BottomSheetContent(uiState, onAction, 25), composerImplStartRestartGroup, 54), composerImplStartRestartGroup, 1769472, 31);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerImplStartRestartGroup.skipToGroupEnd();
        }
        // The callback is registered only when endRestartGroup returns non-null, which happens
        // when the group read state that can invalidate it.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new ComposableLambdaWrapper(uiState, onAction, changed, 9));
        }
    }
}
