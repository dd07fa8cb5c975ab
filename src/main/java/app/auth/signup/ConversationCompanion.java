/*
 * Hands out the shared serializer instance for SignUpArgs, so every call returns the same object.
 */
package app.auth.signup;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ConversationCompanion {
    @NotNull
    public final KSerializer<SignUpArgs> serializer() {
        return SignUpArgsSerializer.INSTANCE;
    }
}
