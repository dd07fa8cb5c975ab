/*
 * Returns the shared SignInArgsSerializer instance as the KSerializer for SignInArgs.
 */
package app.ui.compose2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DestinationSerializerHolder {
    @NotNull
    public final KSerializer<SignInArgs> serializer() {
        return SignInArgsSerializer.INSTANCE;
    }
}
