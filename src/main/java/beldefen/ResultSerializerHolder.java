/*
 * Gives callers the shared VerseContentSerializer instance as the KSerializer for VerseContent.
 */
package beldefen;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ResultSerializerHolder {

    @NotNull
    public final KSerializer<VerseContent> serializer() {
        return VerseContentSerializer.INSTANCE;
    }

}
