/*
 * Hands callers the shared BibleDataSerializer.INSTANCE as the KSerializer for BibleData, creating
 * nothing per call.
 */
package app.cache.store;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ActionButtonSerializers {
    @NotNull
    public final KSerializer<BibleData> serializer() {
        return BibleDataSerializer.INSTANCE;
    }
}
