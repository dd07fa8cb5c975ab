/*
 * Gives access to the kotlinx serialization serializer for BadgeImage by returning the shared
 * BadgeImageSerializer.INSTANCE.
 */
package journey.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ModelKeySerializer {
    @NotNull
    public final KSerializer<BadgeImage> serializer() {
        return BadgeImageSerializer.INSTANCE;
    }
}
