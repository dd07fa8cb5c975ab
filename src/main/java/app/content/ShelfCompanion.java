package app.content;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ShelfCompanion {
	/**
	 * Always returns the single BeldeFenSerializer instance.
	 */
	@NotNull
	public final KSerializer<BeldeFen> serializer() {
		return BeldeFenSerializer.INSTANCE;
	}
}
