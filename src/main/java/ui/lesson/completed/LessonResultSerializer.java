package ui.lesson.completed;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Returns the shared ArgsSerializer instance for Args values.
 */
public final class LessonResultSerializer {
    @NotNull
    public final KSerializer<Args> serializer() {
        return ArgsSerializer.INSTANCE;
    }
}
