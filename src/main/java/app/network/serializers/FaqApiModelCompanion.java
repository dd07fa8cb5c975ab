package app.network.serializers;

import com.lanrilio.data.network.model.FaqApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class FaqApiModelCompanion {
    @NotNull
    public final KSerializer<FaqApiModel> serializer() {
        // Always hands back the one shared FaqApiModel serializer instance.
        return FaqApiModelSerializer.INSTANCE;
    }
}
