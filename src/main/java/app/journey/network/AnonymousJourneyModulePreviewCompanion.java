/*
 * Returns the shared AnonymousJourneyModulePreviewApiModelSerializer.INSTANCE as the kotlinx
 * serializer for AnonymousJourneyModulePreviewApiModel, the same object on each call.
 */
package app.journey.network;

import com.lanrilio.data.network.model.journey.AnonymousJourneyModulePreviewApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class AnonymousJourneyModulePreviewCompanion {
    @NotNull
    public final KSerializer<AnonymousJourneyModulePreviewApiModel> serializer() {
        return AnonymousJourneyModulePreviewApiModelSerializer.INSTANCE;
    }
}
