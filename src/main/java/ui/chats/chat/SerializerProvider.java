/*
 * Supplies the kotlinx serialization serializer for ChatScreenArgs, always the same shared
 * instance.
 */
package ui.chats.chat;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProvider {
    @NotNull
    public final KSerializer<ChatScreenArgs> serializer() {
        return ChatScreenArgsSerializer.INSTANCE;
    }

}
