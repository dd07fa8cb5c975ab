/*
 * Composable that places URL-bound content inside AppScaffold, with CommonLambdas.commonLambda
 * filling one slot. It follows Compose's restart-group pattern, so the body is skipped when url is
 * unchanged and nothing forces a run.
 */
package app.ui.common;

import androidx.compose.animation.core.e;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.prayer.ComposeContentLambda;
import app.ui.widget.AppScaffoldKt;

public abstract class WebScreenKt {
    public static final void WebContent(final String url, Composer $composer, int $changed) {
        int $dirty;
        Composer $composer2 = $composer.startRestartGroup(-1371489);
        $dirty = $changed;
        // The low bits of $changed hold url's status; when they are zero the composer compares url
        // itself, setting 4 if it changed or 2 if it is the same. For example, with the same url,
        // $dirty is 2, (2 & 3) == 2, and the body is skipped unless bit 1 forces it.
        if (($changed & 6) == 0) {
            $dirty |= $composer2.changed(url) ? 4 : 2;
        }
        if ($composer2.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1371489, $dirty, -1, "com.lanrilio.ui.web.WebContent (WebScreen.kt:88)");
            }
            AppScaffoldKt.AppScaffold(null, 0L, false, false, false, CommonLambdas.commonLambda, ComposableLambdaKt.rememberComposableLambda(-1089282347, true, new ComposeContentLambda(url, 1), $composer2, 54), $composer2, 1769472, 31);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // endRestartGroup returns null when no restart scope is needed; otherwise the scope is
        // given an object holding url and the original $changed, so this function can be invoked
        // again.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new e(url, $changed, 11));
        }
    }
}
