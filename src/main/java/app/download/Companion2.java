/*
 * Supplies the kotlinx serializer for DownloadsPlaybackArgs by returning the shared
 * DownloadsPlaybackArgsSerializer.INSTANCE on every call.
 */
package app.download;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class Companion2 {
    @NotNull
    public final KSerializer<DownloadsPlaybackArgs> serializer() {
        return DownloadsPlaybackArgsSerializer.INSTANCE;
    }
}
