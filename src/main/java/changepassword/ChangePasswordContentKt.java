/*
 * Composes the change-password screen as an AppScaffold that holds the shared top bar from
 * ChangePasswordLambdas and a body lambda built from the current state and action callback. The
 * function records whether either parameter changed and skips its body when neither did. It also
 * registers a restart, so the runtime can later recompose this function by itself.
 */
package changepassword;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.lambdas.StateActionContent;
import app.lambdas.restart.StateActionRestart;
import app.ui.widget.AppScaffoldKt;

import kotlin.jvm.functions.Function1;

public abstract class ChangePasswordContentKt {
    public static final void ChangePasswordContent(ChangePasswordState state, Function1 onAction, Composer composer, int n) {
        int dirty1;
        Composer $composer = composer.startRestartGroup(2003421858);
        // When the caller left the state bits empty, compares state with the previous composition,
        // writing 4 for changed and 2 for unchanged.
        if ((n & 6) == 0) {
            dirty1 = n | ($composer.changed(state) ? 4 : 2);
        } else {
            dirty1 = n;
        }
        // Does the same for onAction in bits 4 and 5, comparing by instance: 32 means changed, 16
        // unchanged.
        if ((n & 0x30) == 0) {
            dirty1 |= ($composer.changedInstance(onAction) ? 32 : 16);
        }
        // Skips only when both inputs match. State and onAction both unchanged give 2 | 16 = 18,
        // and 18 & 0x13 = 18, so the body can skip; a changed state gives 4 | 16 = 20, masked to
        // 16, so the body runs.
        if ($composer.shouldExecute((dirty1 & 0x13) != 18, dirty1 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2003421858, dirty1, (int)-1, (String)"com.lanrilio.ui.profile.change_password.ChangePasswordContent (ChangePasswordScreen.kt:79)");
            }
            AppScaffoldKt.AppScaffold(null, 0L, false, false, true, ChangePasswordLambdas.topBarLambda, ComposableLambdaKt.rememberComposableLambda((int)-1683868372, (boolean)true, new StateActionContent(state, onAction, 27), $composer, (int)54), $composer, (int)1794048, (int)15);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = $composer.endRestartGroup();
        // When the runtime returns no scope, there is nothing to register.
        if (scopeUpdateScope == null) {
            return;
        }
        // Stores the incoming n, not the dirty mask, with state and onAction, so a later
        // recomposition does its own comparisons.
        scopeUpdateScope.updateScope(new StateActionRestart(state, onAction, n, 12));
    }
}
