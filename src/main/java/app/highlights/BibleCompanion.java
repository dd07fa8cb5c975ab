/*
 * Serializer accessor for Bible that returns the shared BibleSerializer instance.
 */
package app.highlights;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class BibleCompanion {
	@NotNull
	public final KSerializer<Bible> serializer() {
		return BibleSerializer.INSTANCE;
	}
}
