/*
 * Gives access to the kotlinx serialization serializer for Badge by returning the shared
 * BadgeSerializer.INSTANCE.
 */
package journey.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class FilterSerializer {
    @NotNull
    public final KSerializer<Badge> serializer() {
        return BadgeSerializer.INSTANCE;
    }
}
