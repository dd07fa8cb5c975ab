package app.network.serializers;

import com.lanrilio.data.network.model.HighlightApiModel;
import com.lanrilio.data.network.model.HighlightApiModelSerializer;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes HighlightApiModel's serializer; the same shared instance is returned on every call.
 */
public final class HighlightApiModelCompanion {
    @NotNull
    public final KSerializer<HighlightApiModel> serializer() {
        return HighlightApiModelSerializer.instance;
    }
}
