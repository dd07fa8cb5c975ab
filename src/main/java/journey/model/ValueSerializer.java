/*
 * Returns the shared JourneyLastUnlockedLessonSerializer.INSTANCE whenever a kotlinx serialization
 * serializer for JourneyLastUnlockedLesson is needed.
 */
package journey.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ValueSerializer {
    @NotNull
    public final KSerializer<JourneyLastUnlockedLesson> serializer() {
        return JourneyLastUnlockedLessonSerializer.INSTANCE;
    }
}
