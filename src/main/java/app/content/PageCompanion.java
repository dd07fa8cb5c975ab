/*
 * Returns the shared SummaryVerseSerializer instance as the KSerializer to use for SummaryVerse
 * values.
 */
package app.content;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PageCompanion {
	@NotNull
	public final KSerializer<SummaryVerse> serializer() {
		return SummaryVerseSerializer.INSTANCE;
	}
}
