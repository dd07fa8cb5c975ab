/*
 * Two-argument composable callback that replays a value-picker call with the captured parameters
 * and changed flags. classId 0, set by the first constructor, calls ValuePicker; classId 1, set by
 * the second, calls BasicValuePicker. The two constructors take the same values in a different
 * order, so the form used at a call site decides which picker runs. Only the first argument, the
 * Composer, is used.
 */
package app.text2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function3;
import app.ui.scroll.BasicValuePickerKt;
import app.ui.scroll.ValuePickerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposable implements Function2 {
	public final int classId;
	public final ValuePickerState state;
	public final Modifier modifier;
	public final PaddingValues arrowSpacing;
	public final TextStyle textStyle;
	public final long arrowColor;
	public final long arrowBackground;
	public final long arrowClickedColor;
	public final float elementWidth;
	public final Alignment.Horizontal alignment;
	public final Function3 onValueSelected;
	/**
	 * changed and changed1 are the two flag words for the picker call; the BasicValuePicker branch
	 * builds its single word from changed.
	 */
	public final int changed;
	public final int changed1;

	public TextComposable(ValuePickerState state, Modifier modifier, PaddingValues arrowSpacing, TextStyle textStyle, long arrowColor, long arrowBackground, long arrowClickedColor, float elementWidth, Alignment.Horizontal alignment, Function3 onValueSelected, int changed, int changed1) {
		this.classId = 0;
		this.state = state;
		this.modifier = modifier;
		this.arrowSpacing = arrowSpacing;
		this.textStyle = textStyle;
		this.arrowColor = arrowColor;
		this.arrowBackground = arrowBackground;
		this.arrowClickedColor = arrowClickedColor;
		this.elementWidth = elementWidth;
		this.alignment = alignment;
		this.onValueSelected = onValueSelected;
		this.changed = changed;
		this.changed1 = changed1;
	}

	/**
	 * Same fields as the first constructor, but textStyle comes second; callers using this form
	 * get BasicValuePicker.
	 */
	public TextComposable(ValuePickerState state, TextStyle textStyle, Modifier modifier, PaddingValues arrowSpacing, long arrowColor, long arrowBackground, long arrowClickedColor, float elementWidth, Alignment.Horizontal alignment, Function3 onValueSelected, int changed, int changed1) {
		this.classId = 1;
		this.state = state;
		this.textStyle = textStyle;
		this.modifier = modifier;
		this.arrowSpacing = arrowSpacing;
		this.arrowColor = arrowColor;
		this.arrowBackground = arrowBackground;
		this.arrowClickedColor = arrowClickedColor;
		this.elementWidth = elementWidth;
		this.alignment = alignment;
		this.onValueSelected = onValueSelected;
		this.changed = changed;
		this.changed1 = changed1;
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		Composer composer = (Composer) o;
		switch (this.classId) {
			case 0: {
				// OR-ing 1 into the first word sets the force bit, so the replayed call runs its
				// body instead of skipping.
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
				int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
				// ValuePicker takes the captured values in its own order, starting with
				// elementWidth and the three arrow longs. Reordering these arguments would hand
				// values to the wrong parameters, and swapped longs would still compile.
				ValuePickerKt.ValuePicker(this.elementWidth, this.arrowColor, this.arrowBackground, this.arrowClickedColor, this.arrowSpacing, this.alignment, this.state, this.modifier, this.textStyle, this.onValueSelected, composer, flags, flags1);
				return Unit.INSTANCE;
			}
			default: {
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
				// BasicValuePicker takes a single flag word, built here from changed with the
				// force bit set.
				BasicValuePickerKt.BasicValuePicker(this.state, this.textStyle, this.modifier, this.arrowSpacing, this.arrowColor, this.arrowBackground, this.arrowClickedColor, this.elementWidth, this.alignment, this.onValueSelected, composer, flags);
				return Unit.INSTANCE;
			}
		}
	}
}
