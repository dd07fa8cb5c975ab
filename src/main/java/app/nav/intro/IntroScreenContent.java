/*
 * Draws the simple animation intro screen as a composable. It first works out from the changed
 * bitmask whether its six inputs differ from the last composition. If they do, it lays out an
 * AppScaffold with the theme's background colour and a remembered content lambda that carries all
 * six inputs; otherwise it skips the whole group. After the group ends, it registers a restart
 * callback so the runtime can call it again with the same arguments.
 */
package app.nav.intro;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.error.ButtonAction;

import kotlin.jvm.functions.Function0;

import app.ui.widget.AppScaffoldKt;

public abstract class IntroScreenContent {
    public static final void SimpleAnimationIntroContent(final boolean isAnimating, final int animationRes, final long animationDuration, final Function0 onAnimationFinished, final ButtonAction ctaButton, final ButtonAction footerButton, Composer composer, final int changed) {
        int dirty;
        Composer composerImplStartRestartGroup = composer.startRestartGroup(1021155609);
        // Each parameter owns a 3-bit slot in changed, starting at bit 1. A zero slot means the
        // caller did not know, so the composer is asked and 4 (different) or 2 (same) is written
        // into the first slot.
        if ((changed & 6) == 0) {
            dirty = (composerImplStartRestartGroup.changed(isAnimating) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Later slots follow the same rule shifted three bits each: 32/16, 256/128, 2048/1024,
        // 16384/8192 and 131072/65536 mark different or same.
        if ((changed & 48) == 0) {
            dirty |= composerImplStartRestartGroup.changed(animationRes) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImplStartRestartGroup.changed(animationDuration) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            // The callback is compared by instance, not by equals, so a new lambda object counts
            // as changed.
            dirty |= composerImplStartRestartGroup.changedInstance(onAnimationFinished) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerImplStartRestartGroup.changed(ctaButton) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composerImplStartRestartGroup.changed(footerButton) ? 131072 : 65536;
        }
        // 74898 is the sum of every "same" bit (2+16+128+1024+8192+65536), so the body is skipped
        // only when all six slots say same and bit 0 is clear. For example, if ctaButton changed,
        // 16384 replaces 8192 and the masked value no longer equals 74898.
        if (composerImplStartRestartGroup.shouldExecute((74899 & dirty) != 74898, dirty & 1)) {
            composerImplStartRestartGroup.startDefaults();
            // When bit 0 forces a run and defaults are still valid, the defaults section is
            // skipped; this function has no default parameters, so the section is empty either
            // way.
            if ((changed & 1) != 0 && !composerImplStartRestartGroup.getDefaultsInvalid()) {
                composerImplStartRestartGroup.skipToGroupEnd();
            }
            composerImplStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1021155609, dirty, -1, "com.lanrilio.ui.intro.SimpleAnimationIntroContent (IntroScreen.kt:137)");
            }
            AppScaffoldKt.AppScaffold(null, MaterialTheme.INSTANCE.getColorScheme(composerImplStartRestartGroup, MaterialTheme.$stable).getBackground_0d7_KjU(), false, false, false, null, ComposableLambdaKt.rememberComposableLambda(883263779, true, new IntroContent(isAnimating, animationRes, animationDuration, onAnimationFinished, ctaButton, footerButton), composerImplStartRestartGroup, 54), composerImplStartRestartGroup, 1573248, 57);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerImplStartRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read in the group can trigger recomposition,
        // so a restart callback is registered only when it is non-null.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new androidx.compose.foundation.f(isAnimating, animationRes, animationDuration, onAnimationFinished, ctaButton, footerButton, changed));
        }
    }
}
