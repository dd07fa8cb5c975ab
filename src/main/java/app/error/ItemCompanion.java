/*
 * Serializer accessor for ErrorData that returns the shared ErrorDataSerializer instance.
 */
package app.error;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ItemCompanion {
	@NotNull
	public final KSerializer<ErrorData> serializer() {
		return ErrorDataSerializer.INSTANCE;
	}
}
