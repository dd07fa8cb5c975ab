/*
 * Supplies the kotlinx.serialization serializer for ChatMessageApiModel, returning the shared
 * ChatMessageApiModelSerializer instance on every call.
 */
package app.chat.serial;

import com.lanrilio.data.network.model.chat.ChatMessageApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ChatMessageSerializers {
    @NotNull
    public final KSerializer<ChatMessageApiModel> serializer() {
        return ChatMessageApiModelSerializer.INSTANCE;
    }
}
