/*
 * Supplies the kotlinx serializer for LessonNotificationData by returning the shared
 * LessonNotificationDataSerializer.INSTANCE every time.
 */
package app.model.chapter;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class Companion {
    @NotNull
    public final KSerializer<LessonNotificationData> serializer() {
        return LessonNotificationDataSerializer.INSTANCE;
    }
}
