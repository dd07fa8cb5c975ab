/*
 * Gives access to the kotlinx serialization serializer for JourneyChapter by returning the shared
 * JourneyChapterSerializer.INSTANCE.
 */
package journey.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ImageSerializer {
    @NotNull
    public final KSerializer<JourneyChapter> serializer() {
        return JourneyChapterSerializer.INSTANCE;
    }
}
