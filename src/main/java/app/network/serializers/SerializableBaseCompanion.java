/*
 * Companion that returns SerializableBase's serializer by casting the static lazySerializer to
 * LazySerializer and reading its value.
 */
package app.network.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import app.lazy.LazySerializer;

public final class SerializableBaseCompanion {
    @NotNull
    public final KSerializer<SerializableBase> serializer() {
        return (KSerializer) ((LazySerializer) SerializableBase.lazySerializer).getValue();
    }
}
