/*
 * Gives access to the kotlinx serialization serializer for JourneyModule by returning the shared
 * JourneyModuleSerializer.INSTANCE.
 */
package journey.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ResponseSerializer {
    @NotNull
    public final KSerializer<JourneyModule> serializer() {
        return JourneyModuleSerializer.INSTANCE;
    }
}
