/*
 * Returns the shared AnonymousChapterPreviewApiModelSerializer.INSTANCE as the kotlinx serializer
 * for AnonymousChapterPreviewApiModel, the same object on each call.
 */
package app.journey.network;

import com.lanrilio.data.network.model.journey.AnonymousChapterPreviewApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class AnonymousChapterPreviewCompanion {
    @NotNull
    public final KSerializer<AnonymousChapterPreviewApiModel> serializer() {
        return AnonymousChapterPreviewApiModelSerializer.INSTANCE;
    }
}
