/*
 * One-argument callback that takes a HighlightNoteState and forwards it, together with the
 * captured selection and view model, to a static HighlightNoteViewModel method.
 */
package app.highlights;

import com.lanrilio.ui.highlights.HighlightNoteViewModel;

import kotlin.jvm.functions.Function1;

public final class HighlightNoteHandler implements Function1 {
	public final int classId;
	public final TextHighlight selection;
	public final HighlightNoteViewModel viewModel;

	public HighlightNoteHandler(TextHighlight selection, HighlightNoteViewModel viewModel, int classId) {
		this.classId = classId;
		this.selection = selection;
		this.viewModel = viewModel;
	}

	@Override
	public final Object invoke(Object o) {
		// classId picks the target: 0 calls applySelection and any other value calls applyNote;
		// each call's result is returned unchanged.
		switch (this.classId) {
			case 0: {
				HighlightNoteViewModel model = this.viewModel;
				// The argument is cast without a check, so a value that is not a
				// HighlightNoteState throws ClassCastException.
				HighlightNoteState state = (HighlightNoteState) o;
				return HighlightNoteViewModel.applySelection(this.selection, model, state);
			}
			default: {
				HighlightNoteViewModel model = this.viewModel;
				HighlightNoteState state = (HighlightNoteState) o;
				return HighlightNoteViewModel.applyNote(this.selection, model, state);
			}
		}
	}
}
