/*
 * Returns the shared JourneyChapterSerializer.INSTANCE as the kotlinx serializer for
 * JourneyChapterApiModel, the same object on each call.
 */
package app.journey.network;

import com.lanrilio.data.network.model.journey.JourneyChapterApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class JourneyChapterCompanion {
    @NotNull
    public final KSerializer<JourneyChapterApiModel> serializer() {
        return JourneyChapterSerializer.INSTANCE;
    }
}
