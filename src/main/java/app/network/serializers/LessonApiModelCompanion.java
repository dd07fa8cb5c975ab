package app.network.serializers;

import com.lanrilio.data.network.model.LessonApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Always hands back the one shared LessonApiModel serializer instance.
 */
public final class LessonApiModelCompanion {
    @NotNull
    public final KSerializer<LessonApiModel> serializer() {
        return LessonApiModelSerializer.INSTANCE;
    }
}
