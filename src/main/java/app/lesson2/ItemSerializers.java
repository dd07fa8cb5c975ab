/*
 * Returns the QuestionItem serializer singleton; every call yields the same INSTANCE, so callers
 * need no caching.
 */
package app.lesson2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ItemSerializers {
    @NotNull
    public final KSerializer<QuestionItem> serializer() {
        return QuestionItemSerializer.INSTANCE;
    }
}
