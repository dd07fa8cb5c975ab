/*
 * Supplies the kotlinx.serialization serializer for RecommendedPromptsApiModel by returning the
 * single RecommendedPromptsApiModelSerializer.INSTANCE object every time it is asked.
 */
package app.chat.serial;

import com.lanrilio.data.network.model.chat.RecommendedPromptsApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class RecommendedPromptsSerializers {
    @NotNull
    public final KSerializer<RecommendedPromptsApiModel> serializer() {
        return RecommendedPromptsApiModelSerializer.INSTANCE;
    }
}
