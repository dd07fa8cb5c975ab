/*
 * Returns ScriptureSerializer.INSTANCE, typed as the serializer for ScriptureActivity values.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class GenderSerializers {
    @NotNull
    public final KSerializer<ScriptureActivity> serializer() {
        return ScriptureSerializer.INSTANCE;
    }
}
