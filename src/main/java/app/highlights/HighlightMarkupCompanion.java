package app.highlights;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Serializer accessor for HighlightMarkup that returns the shared HighlightMarkupSerializer
 * instance.
 */
public final class HighlightMarkupCompanion {

	@NotNull
	public final KSerializer<HighlightMarkup> serializer() {
		return HighlightMarkupSerializer.instance;
	}
}
