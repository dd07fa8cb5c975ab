/*
 * Returns the shared ModuleSelectionImageUrlsSerializer.INSTANCE whenever a kotlinx serialization
 * serializer for ModuleSelectionImageUrls is needed.
 */
package journey.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class RequestSerializer {
    @NotNull
    public final KSerializer<ModuleSelectionImageUrls> serializer() {
        return ModuleSelectionImageUrlsSerializer.INSTANCE;
    }
}
