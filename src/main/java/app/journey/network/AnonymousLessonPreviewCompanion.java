/*
 * Returns the shared AnonymousLessonPreviewApiModelSerializer.INSTANCE as the kotlinx serializer
 * for AnonymousLessonPreviewApiModel, the same object on each call.
 */
package app.journey.network;

import com.lanrilio.data.network.model.journey.AnonymousLessonPreviewApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class AnonymousLessonPreviewCompanion {
    @NotNull
    public final KSerializer<AnonymousLessonPreviewApiModel> serializer() {
        return AnonymousLessonPreviewApiModelSerializer.INSTANCE;
    }
}
