/*
 * Gives access to the kotlinx serialization serializer for JourneyModulePreview by returning the
 * shared JourneyModulePreviewSerializer.INSTANCE.
 */
package journey.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class EventSerializer {
    @NotNull
    public final KSerializer<JourneyModulePreview> serializer() {
        return JourneyModulePreviewSerializer.INSTANCE;
    }
}
