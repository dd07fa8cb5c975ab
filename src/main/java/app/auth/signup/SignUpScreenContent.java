/*
 * Draws the sign-up screen in Compose by calling AppScaffold with two remembered slot lambdas, one
 * built from onEvent alone and one from both state and onEvent. Before drawing, it checks whether
 * either argument changed and skips the body when neither did. It then registers a restart
 * callback that calls SignUpContent again with the same arguments and $changed.
 */
package app.auth.signup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.haptic.SignUpState;
import app.payment2.ContentLambda;
import app.setname.ComposableLambdaWrapper;
import app.ui.compose.BottomSheetContent;
import app.ui.widget.AppScaffoldKt;

import kotlin.jvm.functions.Function1;

public abstract class SignUpScreenContent {
    public static final void SignUpContent(SignUpState state, Function1 onEvent, Composer $composer, int $changed) {
        $composer = $composer.startRestartGroup(981083927);
        int $dirty = $changed;
        // Bits 1 to 3 of $changed belong to state. When the caller left them at 0, the composer
        // decides, and $dirty gets 4 if state changed or 2 if it did not. onEvent uses the next
        // slot in the same way, with 32 or 16.
        if (($changed & 6) == 0) {
            $dirty |= $composer.changed(state) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= ($composer.changedInstance(onEvent) ? 32 : 16);
        }
        // Mask 19 covers both parameter slots plus the force bit. The body is skipped only when
        // the masked value is 18, meaning both arguments are unchanged and nothing is forced. For
        // example, a changed state sets bit 4, so (dirty & 19) becomes 20 and the body runs.
        if ($composer.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(981083927, $dirty, -1, "com.lanrilio.ui.auth.sign_up.SignUpContent (SignUpScreen.kt:124)");
            }
            AppScaffoldKt.AppScaffold(null, 0L, false, false, false, ComposableLambdaKt.rememberComposableLambda(-400001026, true, new ContentLambda(onEvent, 9), $composer, 54), ComposableLambdaKt.rememberComposableLambda(604975309, true, new BottomSheetContent(state, onEvent, 29), $composer, 54), $composer, 1769472, 31);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        // A null scope means nothing read here needs a restart, so no callback is registered.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ComposableLambdaWrapper(state, onEvent, $changed, 19));
        }
    }
}
