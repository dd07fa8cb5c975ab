/*
 * Returns the shared JourneyModulePreviewSerializer.INSTANCE as the kotlinx serializer for
 * JourneyModulePreviewApiModel, the same object on each call.
 */
package app.journey.network;

import com.lanrilio.data.network.model.journey.JourneyModulePreviewApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class JourneyModulePreviewCompanion {
    @NotNull
    public final KSerializer<JourneyModulePreviewApiModel> serializer() {
        return JourneyModulePreviewSerializer.INSTANCE;
    }
}
