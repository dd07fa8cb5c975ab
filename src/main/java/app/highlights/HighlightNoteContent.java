/*
 * Composable that draws an AppScaffold around a remembered BottomSheetContent lambda built from
 * state and onAction, with ThemeLambdas.primary passed as one scaffold slot. The body is skipped
 * when Compose reports that neither argument changed.
 */
package app.highlights;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.recompose.RecomposeUpdate;
import app.ui.compose.BottomSheetContent;
import app.ui.widget.AppScaffoldKt;

import kotlin.jvm.functions.Function1;

public abstract class HighlightNoteContent {
	public static final void HighlightNoteContent(HighlightNoteState state, Function1 onAction, Composer composer, int changed) {
		Composer composer1 = composer.startRestartGroup(1432635387);
		int dirty;
		// Bits 1 and 2 of changed describe state; if the caller left them clear, state is compared
		// here, giving 4 when it changed and 2 when not.
		if ((6 & changed) == 0) {
			dirty = (composer1.changed(state) ? 4 : 2) | changed;
		} else {
			dirty = changed;
		}

		// Bits 4 and 5 do the same for onAction: 32 when it changed and 16 when not.
		if ((48 & changed) == 0) {
			dirty |= composer1.changedInstance(onAction) ? 32 : 16;
		}

		// dirty & 19 equals 18 only when both argument slots read as unchanged (2 and 16) and the
		// force bit 1 is clear, the one case where the body may be skipped.
		if (composer1.shouldExecute((dirty & 19) != 18, dirty & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1432635387
						, dirty
						, -1
						, "com.lanrilio.ui.highlights.HighlightNoteContent (HighlightNoteScreen.kt:119)"
				);
			}

			AppScaffoldKt.AppScaffold(null
					, 0L
					, false
					, false
					, false
					, ThemeLambdas.primary
					, ComposableLambdaKt.rememberComposableLambda(-280557947, true, new BottomSheetContent(state, onAction, 14), composer1, 54)
					, composer1
					, 1769472
					, 31
			);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			composer1.skipToGroupEnd();
		}

		// When a restart scope exists, it is given a RecomposeUpdate holding the same state,
		// onAction and changed, so Compose can rerun this function on its own.
		ScopeUpdateScope scope = composer1.endRestartGroup();
		if (scope != null) {
			scope.updateScope(new RecomposeUpdate(state, onAction, changed, 5));
		}

	}
}
