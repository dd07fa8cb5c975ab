/*
 * Companion that returns VerseBlockSerializer.INSTANCE as VerseBlock's KSerializer.
 */
package app.network.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class VerseBlockCompanion {
    @NotNull
    public final KSerializer<VerseBlock> serializer() {
        return VerseBlockSerializer.INSTANCE;
    }
}
