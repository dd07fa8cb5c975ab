/*
 * Composable ChangedPasswordContent draws an AppScaffold whose content slot is a remembered
 * ScreenSlotContent lambda holding onFinished. The body is skipped when Compose reports that
 * onFinished is unchanged and no recomposition is forced.
 */
package app.passwordui;

import androidx.activity.compose.k_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.widget.AppScaffoldKt;

import kotlin.jvm.functions.Function0;

import ui.lesson.completed.ScreenSlotContent;

public abstract class ChangedPasswordScreen2 {
	public static final void ChangedPasswordContent(Function0 onFinished, Composer composer, int changed) {
		Composer composer1 = composer.startRestartGroup(377795678);
		int dirty;
		// If the caller left the onFinished bits of changed clear, the function instance is
		// compared here: 4 means changed and 2 means unchanged.
		if ((changed & 6) == 0) {
			dirty = (composer1.changedInstance(onFinished) ? 4 : 2) | changed;
		} else {
			dirty = changed;
		}

		// dirty & 3 equals 2 only when onFinished is marked unchanged and the force bit is clear;
		// only then may the body be skipped.
		if (composer1.shouldExecute((dirty & 3) != 2, dirty & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(377795678
						, dirty
						, -1
						, "com.lanrilio.ui.auth.changed_password.ChangedPasswordContent (ChangedPasswordScreen.kt:49)"
				);
			}

			AppScaffoldKt.AppScaffold(null
					, 0L
					, false
					, false
					, false
					, null
					, ComposableLambdaKt.rememberComposableLambda(-1362081816, true, new ScreenSlotContent(1, onFinished), composer1, 54)
					, composer1
					, 1572864
					, 63
			);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			composer1.skipToGroupEnd();
		}

		ScopeUpdateScope scope = composer1.endRestartGroup();
		if (scope != null) {
			// The restart scope gets a k_2 built from changed and onFinished, so Compose can rerun
			// this function with the same inputs.
			scope.updateScope(new k_2(changed, 6, onFinished));
		}

	}
}
