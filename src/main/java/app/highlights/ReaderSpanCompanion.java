package app.highlights;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Serializer accessor for HighlightNote that returns the shared HighlightNoteSerializer instance.
 */
public final class ReaderSpanCompanion {

	@NotNull
	public final KSerializer<HighlightNote> serializer() {
		return HighlightNoteSerializer.INSTANCE;
	}
}
