/*
 * Serializer accessor for ErrorBody that returns the shared ErrorBodySerializer instance.
 */
package app.error;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class GroupCompanion {

	@NotNull
	public final KSerializer<ErrorBody> serializer() {
		return ErrorBodySerializer.INSTANCE;
	}
}
