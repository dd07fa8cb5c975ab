/*
 * Draws the settings screen as a restartable composable. It compares each argument with the
 * previous composition and skips the work when nothing changed. Otherwise it draws the shared
 * scaffold with a content lambda built from the same arguments. After the group ends, it registers
 * a kind 0 ComposeLambdaAdapter so Compose can replay this call with the original changed mask.
 */
package app.coroutines;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.permissions.PermissionState;

import app.ui.widget.AppScaffoldKt;

public abstract class SettingsContentKt {
    public static final void SettingsContent(SettingsState state, PermissionState permissionState, Function1 onUpdateNarrator, Function1 onUpdateSpeed, Function0 onOpenBibleTranslations, Composer composer, int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(908644468);
        int dirty;
        // Each argument owns a 3-bit field in the mask; a field left zero by the caller is filled
        // by asking the composer, giving "changed" (4, 32, 256, ...) or "same" (2, 16, 128, ...).
        // Example: changed state with the rest unchanged gives dirty = 4|16|128|1024|8192 = 9364.
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(permissionState) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onUpdateNarrator) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onUpdateSpeed) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onOpenBibleTranslations) ? 16384 : 8192;
        }
        // Skip recomposition when no argument changed and skipping is allowed.
        if (composerStartRestartGroup.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(908644468, dirty, -1,
                        "com.lanrilio.ui.profile.settings.SettingsContent (SettingsScreen.kt:139)");
            }
            // The content lambda is remembered under key 1932348330 and captures onUpdateSpeed
            // before onUpdateNarrator, the reverse of this method's parameter order.
            AppScaffoldKt.AppScaffold(null, 0L, false, false, false, SettingsComposableSingletons.scaffoldSlot,
                    ComposableLambdaKt.rememberComposableLambda(1932348330, true,
                    new SettingsContentLambda(state, permissionState, onUpdateSpeed, onUpdateNarrator, onOpenBibleTranslations, 0), composerStartRestartGroup, 54), composerStartRestartGroup, 1769472, 31);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerStartRestartGroup.endRestartGroup();
        if (scope != null) {
            // Passes the caller's changed rather than dirty; case 0 of the adapter ORs in 1 and
            // applies updateChangedFlags before calling this method again.
            scope.updateScope(new ComposeLambdaAdapter(state, permissionState, onUpdateNarrator, onUpdateSpeed, onOpenBibleTranslations, changed, 0));
        }
    }
}
