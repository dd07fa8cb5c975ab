/*
 * Exposes the single UserDataSerializer instance as the serializer for UserData values.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class OptionSerializers {
    @NotNull
    public final KSerializer<UserData> serializer() {
        return UserDataSerializer.INSTANCE;
    }
}
