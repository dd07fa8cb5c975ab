/*
 * Companion that returns the shared AudioUrlApiModelSerializer instance as the KSerializer for
 * AudioUrlApiModel.
 */
package app.network.serializers;

import com.lanrilio.data.network.model.AudioUrlApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class AudioUrlApiModelCompanion {
    @NotNull
    public final KSerializer<AudioUrlApiModel> serializer() {
        return AudioUrlApiModelSerializer.INSTANCE;
    }
}
