/*
 * Gives access to the kotlinx serialization serializer for JourneyLessonPreview by returning the
 * shared JourneyLessonPreviewSerializer.INSTANCE.
 */
package journey.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ConfigSerializer {
    @NotNull
    public final KSerializer<JourneyLessonPreview> serializer() {
        return JourneyLessonPreviewSerializer.INSTANCE;
    }
}
