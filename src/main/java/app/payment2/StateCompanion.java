/*
 * Supplies the kotlinx.serialization serializer for Args, returning the shared ArgsSerializer
 * instance each time.
 */
package app.payment2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class StateCompanion {
    @NotNull
    public final KSerializer<Args> serializer() {
        return ArgsSerializer.INSTANCE;
    }

}
