/*
 * Returns the shared JourneyLessonPreviewSerializer.INSTANCE as the kotlinx serializer for
 * JourneyLessonPreviewApiModel, the same object on each call.
 */
package app.journey.network;

import com.lanrilio.data.network.model.journey.JourneyLessonPreviewApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class JourneyLessonPreviewCompanion {
    @NotNull
    public final KSerializer<JourneyLessonPreviewApiModel> serializer() {
        return JourneyLessonPreviewSerializer.INSTANCE;
    }
}
