/*
 * Two-argument composable callback that captures every argument of
 * HighlightPopupKt.highlightPopup, including both changed-flag words, and replays that call with
 * the Composer it is given. Only the first argument is used; the second is ignored.
 */
package app.highlights;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.geometry.Rect;

import kotlin.jvm.functions.Function3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReaderScreenLambda implements Function2 {
	public final String text;
	public final int index;
	public final Rect anchor;
	public final List options;
	public final Function0 onDismiss;
	public final Function2 onAction;
	public final Function2 onNoteChange;
	public final Function3 onAnnotationClicked;
	public final Function1 textToSpeechClicked;
	public final Function2 popupContent;
	public final Function2 options2;
	public final int changed;
	/**
	 * changed holds the flags for the earlier parameters and changed1 those for the later ones,
	 * because Compose splits flags across two words once a function has more than ten parameters.
	 */
	public final int changed1;

	public ReaderScreenLambda(String text, int index, Rect anchor, List options, Function0 onDismiss, Function2 onAction, Function2 onNoteChange, Function3 onAnnotationClicked, Function1 textToSpeechClicked, Function2 popupContent, Function2 options2, int changed, int changed1) {
		this.text = text;
		this.index = index;
		this.anchor = anchor;
		this.options = options;
		this.onDismiss = onDismiss;
		this.onAction = onAction;
		this.onNoteChange = onNoteChange;
		this.onAnnotationClicked = onAnnotationClicked;
		this.textToSpeechClicked = textToSpeechClicked;
		this.popupContent = popupContent;
		this.options2 = options2;
		this.changed = changed;
		this.changed1 = changed1;
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		Composer composer = (Composer) o;
		// Only the first word gets the force bit 1 OR-ed in, since bit 0 of the first word is what
		// forces recomposition.
		int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
		int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
		// Arguments go out in the order they were captured, so the constructor's parameter order
		// must stay aligned with highlightPopup's.
		HighlightPopupKt.highlightPopup(this.text,
				this.index,
				this.anchor,
				this.options,
				this.onDismiss,
				this.onAction, this.onNoteChange, this.onAnnotationClicked, this.textToSpeechClicked, this.popupContent, this.options2, composer, flags, flags1);
		return Unit.INSTANCE;
	}
}
