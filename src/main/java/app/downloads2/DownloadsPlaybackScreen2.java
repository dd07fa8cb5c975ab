/*
 * Draws the downloads playback content as a restartable Compose group. It folds a change check for
 * each of its five parameters into one flags word and skips the body when every parameter is
 * unchanged and nothing forces a run. Otherwise it swaps omitted play-all and shuffle callbacks
 * for remembered defaults, then hands AppScaffold two remembered slot lambdas. Closing the group
 * registers a restart callback built from the same arguments and the caller's original flags.
 */
package app.downloads2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.audio.playback.AudioState;
import app.auth.signup.ProviderFactory;
import app.ui.screens.ScreenContentLambda;
import app.ui.widget.AppScaffoldKt;

public abstract class DownloadsPlaybackScreen2 {

    public static final void DownloadsPlaybackContent(final AudioState state, final Function0 onBack, final Function1 onItemClick, Function0 onPlayAll, Function0 onShuffle, Composer composer, int i, int i2) {
        int i3;
        Function0 function0;
        Function0 function02;
        Composer composerStartRestartGroup = composer.startRestartGroup(612325420);
        // Each parameter owns a 3-bit field above bit 0; only when the caller left a field's state
        // bits at zero is the composer asked, giving 4 for changed and 2 for the same. onBack and
        // onItemClick use the next fields, 32/16 and 256/128.
        if ((i & 6) == 0) {
            i3 = (composerStartRestartGroup.changed(state) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composerStartRestartGroup.changedInstance(onBack) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= composerStartRestartGroup.changedInstance(onItemClick) ? 256 : 128;
        }
        // Bit 3 of the defaults mask means onPlayAll was omitted, and bit 4 (16) means onShuffle
        // was; an omitted parameter gets both of its state bits set, so it is never compared.
        int i7 = i2 & 8;
        if (i7 != 0) {
            i3 |= 3072;
            function0 = onPlayAll;
        } else {
            function0 = onPlayAll;
            if ((i & 3072) == 0) {
                i3 |= composerStartRestartGroup.changedInstance(function0) ? 2048 : 1024;
            }
        }
        int i8 = i2 & 16;
        if (i8 != 0) {
            i3 |= 24576;
            function02 = onShuffle;
        } else {
            function02 = onShuffle;
            if ((i & 24576) == 0) {
                i3 |= composerStartRestartGroup.changedInstance(function02) ? 16384 : 8192;
            }
        }
        // Mask 9363 checks bit 0 and the same bit of all five fields: all unchanged gives
        // 2+16+128+1024+8192 = 9362 and the body is skipped, while a changed state gives 9364,
        // which masks to 9360, so the body runs.
        if (composerStartRestartGroup.shouldExecute((i3 & 9363) != 9362, i3 & 1)) {
            // Omitted callbacks fall back to remembered no-op defaults
            if (i7 != 0) {
                // Remembered once per slot, so the default callback stays the same instance across
                // recompositions and later identity checks see no change.
                Object o = composerStartRestartGroup.rememberedValue();
                if (o == Composer.Companion.getEmpty()) {
                    o = new ProviderFactory(17);
                    composerStartRestartGroup.updateRememberedValue(o);
                }
                function0 = (Function0) o;
            }
            if (i8 != 0) {
                Object o = composerStartRestartGroup.rememberedValue();
                if (o == Composer.Companion.getEmpty()) {
                    o = new ProviderFactory(18);
                    composerStartRestartGroup.updateRememberedValue(o);
                }
                function02 = (Function0) o;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(612325420, i3, -1, "com.lanrilio.ui.profile.downloads.DownloadsPlaybackContent (DownloadsPlaybackScreen.kt:128)");
            }
            AppScaffoldKt.AppScaffold(null, 0L, false, false, false,
                    ComposableLambdaKt.rememberComposableLambda(462538771, true, new ScreenContentLambda(2, onBack), composerStartRestartGroup, 54),
                    ComposableLambdaKt.rememberComposableLambda(916703202, true, new androidx.compose.foundation.lazy.layout.i(8, state, onItemClick, function02, function0), composerStartRestartGroup, 54),
                    composerStartRestartGroup, 1769856, 27);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new androidx.compose.foundation.contextmenu.j(state, onBack, onItemClick, function0, function02, i, i2));
        }
    }
}
