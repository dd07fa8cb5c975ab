/*
 * Returns the kotlinx serializer for JourneyModuleApiModel, read from the lowercase instance field
 * of JourneyModuleApiModelSerializer, so the same object comes back each call.
 */
package app.journey.network;

import com.lanrilio.data.network.model.journey.JourneyModuleApiModel;
import com.lanrilio.data.network.model.journey.JourneyModuleApiModelSerializer;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class JourneyModuleCompanion {
    @NotNull
    public final KSerializer<JourneyModuleApiModel> serializer() {
        return JourneyModuleApiModelSerializer.instance;
    }
}
