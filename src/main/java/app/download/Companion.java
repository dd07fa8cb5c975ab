/*
 * Supplies the kotlinx serializer for DownloadedMedia by returning the shared
 * DownloadedMediaSerializer.INSTANCE on every call.
 */
package app.download;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class Companion {
    @NotNull
    public final KSerializer<DownloadedMedia> serializer() {
        return DownloadedMediaSerializer.INSTANCE;
    }
}
