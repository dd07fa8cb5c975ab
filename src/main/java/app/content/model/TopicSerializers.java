/*
 * Exposes the single ChatMessageSerializer instance as the serializer for ChatMessage values.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class TopicSerializers {
    @NotNull
    public final KSerializer<ChatMessage> serializer() {
        return ChatMessageSerializer.INSTANCE;
    }
}
