/*
 * Returns the AnswerItem serializer singleton; every call yields the same INSTANCE, so callers
 * need no caching.
 */
package app.lesson2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ValueSerializers {
    @NotNull
    public final KSerializer<AnswerItem> serializer() {
        return AnswerItemSerializer.INSTANCE;
    }
}
