/*
 * Serializer accessor for DaySummary that hands back the shared DaySummarySerializer instance.
 */
package app.content;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class BookCompanion {
	@NotNull
	public final KSerializer<DaySummary> serializer() {
		return DaySummarySerializer.INSTANCE;
	}
}
