/*
 * Returns the sealed ScriptureBlock serializer, built on first call by the lazy holder declared in
 * ScriptureBlock.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import lazy.LazySerializer;

public final class BlockCompanion {
    @NotNull
    public final KSerializer<ScriptureBlock> serializer() {
        return (KSerializer) ((LazySerializer) ScriptureBlock.blockSerializerLazy).getValue();
    }
}
