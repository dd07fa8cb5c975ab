/*
 * Companion that returns TextBlockSerializer.INSTANCE as TextBlock's KSerializer.
 */
package app.network.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class TextBlockCompanion {
    @NotNull
    public final KSerializer<TextBlock> serializer() {
        return TextBlockSerializer.INSTANCE;
    }
}
