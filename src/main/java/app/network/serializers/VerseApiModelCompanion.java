/*
 * Companion that returns the shared VerseApiModelSerializer instance as the KSerializer for
 * VerseApiModel.
 */
package app.network.serializers;

import com.lanrilio.data.network.model.VerseApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class VerseApiModelCompanion {
    @NotNull
    public final KSerializer<VerseApiModel> serializer() {
        return VerseApiModelSerializer.INSTANCE;
    }
}
