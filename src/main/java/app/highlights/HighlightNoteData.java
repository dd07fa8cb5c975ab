/*
 * Immutable pair of a Compose color and an IntOffset, both stored as packed longs. Equality,
 * hashing and text go through the Color and IntOffset helpers instead of using the raw long fields
 * directly.
 */
package app.highlights;

import androidx.compose.material3.w8_2;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.IntOffset;

public final class HighlightNoteData {
	public final long color;
	public final long offset;

	public HighlightNoteData(long color, long offset) {
		this.color = color;
		this.offset = offset;
	}

	public final long component2() {
		return this.offset;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof HighlightNoteData)) {
			return false;
		}
		HighlightNoteData other = (HighlightNoteData) o;
		if (!Color.equals_impl0(this.color, other.color)) {
			return false;
		}
		if (!IntOffset.equals_impl0(this.offset, other.offset)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Follows the usual 31-multiplier scheme: the color hash times 31, plus the offset hash.
		int result = Color.hashCode_impl(this.color) * 31;
		return IntOffset.hashCode_impl(this.offset) + result;
	}

	@Override
	public final String toString() {
		return w8_2.o("HighlightNoteData(color=", Color.toString_impl(this.color), ", offset=", IntOffset.toString_impl(this.offset), ")");
	}

}
