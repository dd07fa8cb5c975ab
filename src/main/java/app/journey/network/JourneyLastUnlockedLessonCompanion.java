/*
 * Returns the shared JourneyLastUnlockedLessonSerializer.INSTANCE as the kotlinx serializer for
 * JourneyLastUnlockedLessonApiModel, the same object on each call.
 */
package app.journey.network;

import com.lanrilio.data.network.model.journey.JourneyLastUnlockedLessonApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class JourneyLastUnlockedLessonCompanion {
    @NotNull
    public final KSerializer<JourneyLastUnlockedLessonApiModel> serializer() {
        return JourneyLastUnlockedLessonSerializer.INSTANCE;
    }
}
