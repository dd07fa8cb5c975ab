/*
 * Two-argument composable callback that reruns either HighlightsContent or LoadedContent with the
 * captured state, onAction and changed flags, using the Composer given as its first argument.
 */
package app.highlights;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReaderContentLambda implements Function2 {
	public final int classId;
	public final HighlightsState state;
	public final Function1 onAction;
	public final int changed;

	public ReaderContentLambda(HighlightsState state, Function1 onAction, int changed, int classId) {
		this.classId = classId;
		this.state = state;
		this.onAction = onAction;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		// classId 0 reruns HighlightsContent and any other value reruns LoadedContent; the second
		// argument is ignored.
		int id = this.classId;
		Composer composer = (Composer) o;
		switch (id) {
			case 0: {
				// OR-ing in 1 sets the force bit so the rerun does not skip its body, and
				// updateChangedFlags turns the saved flags into ones fit for a new call.
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
				HighlightsScreenKt.HighlightsContent(this.state, this.onAction, composer, flags);
				return Unit.INSTANCE;
			}
			default: {
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
				HighlightsScreenKt.LoadedContent(this.state, this.onAction, composer, flags);
				return Unit.INSTANCE;
			}
		}
	}
}
